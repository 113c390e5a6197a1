/*
 * Records one person's part in a trip across four stages, arrived, in, out and in-vain, each with
 * a timestamp, a distance, a tax amount and an x/y GPS pair, plus ids, counts, bookRefId, amount
 * and the strings nissyPassId and nissyCardId. A record is built empty, from the full positional
 * constructor, or as a copy of another record, and then adjusted through setters, while getters
 * return fields unchanged. The stages are stored side by side, and nothing here orders them or
 * keeps them consistent with each other.
 */
package unnamed;

/**
 * Mutable trip holder with no validation. Id, cardId, flags, groupId, taxAmountArrived, taxAmountIn,
 * taxAmountOut, taxAmountInVain, amount, numPersons, nissyIndex, nissyPersons, nissyPassId and
 * nissyCardId have no setter, so they are fixed once the record is built.
 */
public class TripPersonRecord {
    /**
     * id, personId, groupId and cardId are separate ints with no uniqueness or cross-checks in
     * this class.
     */
    private int id;
    private int tripNumber;
    private int personId;
    private int groupId;
    private int cardId;
    private int flags;
    /**
     * The four stage timestamps are longs in no unit fixed here; a default record has all four at
     * 0, the same as a stored 0.
     */
    private long tsArrived;
    private long tsIn;
    private long tsOut;
    private long tsInVain;
    /**
     * Distances have setters but tax amounts do not, so changing a stage's distance later leaves
     * its tax amount at the value it was built with.
     */
    private int distArrived;
    private int distIn;
    private int distOut;
    private int distInVain;
    private int taxAmountArrived;
    private int taxAmountIn;
    private int taxAmountOut;
    private int taxAmountInVain;
    /**
     * Each stage keeps x and y as separate doubles with separate setters; updating only one leaves
     * a pair that mixes an old and a new position.
     */
    private double gpsXArrived;
    private double gpsYArrived;
    private double gpsXIn;
    private double gpsYIn;
    private double gpsXOut;
    private double gpsYOut;
    private double gpsXInVain;
    private double gpsYInVain;
    private int amount;
    private int bookRefId;
    /**
     * numPersons and nissyPersons are separate counts; nothing here keeps them equal or checks
     * either against zero.
     */
    private int numPersons;
    private int nissyIndex;
    private int nissyPersons;
    private String nissyPassId;
    private String nissyCardId;

    /**
     * Numbers start at 0 and the two strings at empty rather than null, so getNissyPassId() and
     * getNissyCardId() are non-null on a default record.
     */
    public TripPersonRecord() {
        this.id = 0;
        this.tripNumber = 0;
        this.personId = 0;
        this.groupId = 0;
        this.cardId = 0;
        this.flags = 0;
        this.tsArrived = 0;
        this.tsIn = 0;
        this.tsOut = 0;
        this.tsInVain = 0;
        this.distArrived = 0;
        this.distIn = 0;
        this.distOut = 0;
        this.distInVain = 0;
        this.taxAmountArrived = 0;
        this.taxAmountIn = 0;
        this.taxAmountOut = 0;
        this.taxAmountInVain = 0;
        this.gpsXArrived = 0;
        this.gpsYArrived = 0;
        this.gpsXIn = 0;
        this.gpsYIn = 0;
        this.gpsXOut = 0;
        this.gpsYOut = 0;
        this.gpsXInVain = 0;
        this.gpsYInVain = 0;
        this.amount = 0;
        this.bookRefId = 0;
        this.numPersons = 0;
        this.nissyIndex = 0;
        this.nissyPersons = 0;
        this.nissyPassId = "";
        this.nissyCardId = "";
    }

    /**
     * These are thirty-three positional arguments.
     * Long runs of int and of double mean a swapped pair compiles silently. nissyPassId and
     * nissyCardId are stored as given, so a null here reaches the getters.
     */
    public TripPersonRecord(
            int id, int tripNumber, int personId, int groupId, int cardId,
            int flags, long tsArrived, long tsIn, long tsOut, long tsInVain, int distArrived,
            int distIn, int distOut, int distInVain, int taxAmountArrived, int taxAmountIn, int taxAmountOut,
            int taxAmountInVain, double gpsXArrived, double gpsYArrived, double gpsXIn,
            double gpsYIn, double gpsXOut, double gpsYOut, double gpsXInVain, double gpsYInVain, int amount,
            int bookRefId, int numPersons, int nissyIndex, int nissyPersons, String nissyPassId, String nissyCardId) {
        // Assignments follow the parameter list exactly: ids and flags, timestamps, distances, tax
        // amounts, GPS pairs stage by stage, then amount, bookRefId, counts and the two strings.
        this.id = id;
        this.tripNumber = tripNumber;
        this.personId = personId;
        this.groupId = groupId;
        this.cardId = cardId;
        this.flags = flags;
        this.tsArrived = tsArrived;
        this.tsIn = tsIn;
        this.tsOut = tsOut;
        this.tsInVain = tsInVain;
        this.distArrived = distArrived;
        this.distIn = distIn;
        this.distOut = distOut;
        this.distInVain = distInVain;
        this.taxAmountArrived = taxAmountArrived;
        this.taxAmountIn = taxAmountIn;
        this.taxAmountOut = taxAmountOut;
        this.taxAmountInVain = taxAmountInVain;
        this.gpsXArrived = gpsXArrived;
        this.gpsYArrived = gpsYArrived;
        this.gpsXIn = gpsXIn;
        this.gpsYIn = gpsYIn;
        this.gpsXOut = gpsXOut;
        this.gpsYOut = gpsYOut;
        this.gpsXInVain = gpsXInVain;
        this.gpsYInVain = gpsYInVain;
        this.amount = amount;
        this.bookRefId = bookRefId;
        this.numPersons = numPersons;
        this.nissyIndex = nissyIndex;
        this.nissyPersons = nissyPersons;
        this.nissyPassId = nissyPassId;
        this.nissyCardId = nissyCardId;
    }

    /**
     * A null source leaves the default state set by this(): all zeros and empty strings. Otherwise
     * every field is copied. The two strings are shared by reference, which is harmless because
     * String is immutable.
     */
    public TripPersonRecord(TripPersonRecord other) {
        this();
        // Later setter calls on either record leave the other unchanged, as no field holds a
        // mutable object.
        if (other != null) {
            // Each field is copied by hand; a field added to the class but not listed here keeps
            // its default value in every copy.
            this.id = other.id;
            this.tripNumber = other.tripNumber;
            this.personId = other.personId;
            this.groupId = other.groupId;
            this.cardId = other.cardId;
            this.flags = other.flags;
            this.tsArrived = other.tsArrived;
            this.tsIn = other.tsIn;
            this.tsOut = other.tsOut;
            this.tsInVain = other.tsInVain;
            this.distArrived = other.distArrived;
            this.distIn = other.distIn;
            this.distOut = other.distOut;
            this.distInVain = other.distInVain;
            this.taxAmountArrived = other.taxAmountArrived;
            this.taxAmountIn = other.taxAmountIn;
            this.taxAmountOut = other.taxAmountOut;
            this.taxAmountInVain = other.taxAmountInVain;
            this.gpsXArrived = other.gpsXArrived;
            this.gpsYArrived = other.gpsYArrived;
            this.gpsXIn = other.gpsXIn;
            this.gpsYIn = other.gpsYIn;
            this.gpsXOut = other.gpsXOut;
            this.gpsYOut = other.gpsYOut;
            this.gpsXInVain = other.gpsXInVain;
            this.gpsYInVain = other.gpsYInVain;
            this.amount = other.amount;
            this.bookRefId = other.bookRefId;
            this.numPersons = other.numPersons;
            this.nissyIndex = other.nissyIndex;
            this.nissyPersons = other.nissyPersons;
            this.nissyPassId = other.nissyPassId;
            this.nissyCardId = other.nissyCardId;
        }
    }

    public int getBookRefId() {
        return bookRefId;
    }

    public int getNumPersons() {
        return numPersons;
    }

    public int getNissyIndex() {
        return nissyIndex;
    }

    public int getNissyPersons() {
        return nissyPersons;
    }

    /**
     * Can be null, unlike on a default record, when the full constructor received null or the
     * record was copied from one that did.
     */
    public String getNissyPassId() {
        return nissyPassId;
    }

    public String getNissyCardId() {
        return nissyCardId;
    }


    public int getTripNumber() {
        return tripNumber;
    }


    public void setGpsXArrived(double gpsXArrived) {
        this.gpsXArrived = gpsXArrived;
    }

    /**
     * Changes only this record; nothing here links it to a TripKvitRecord or TripPayment carrying
     * the same trip number.
     */
    public void setTripNumber(int tripNumber) {
        this.tripNumber = tripNumber;
    }


    /**
     * tsArrived and tsIn are independent longs, and nothing here checks that tsIn is not before tsArrived.
     */
    public void setTsArrived(long tsArrived) {
        this.tsArrived = tsArrived;
    }

    public int getPersonId() {
        return personId;
    }


    public void setGpsYArrived(double gpsYArrived) {
        this.gpsYArrived = gpsYArrived;
    }

    /**
     * personId has a setter while groupId and cardId do not, so a record can be moved to another
     * person but keep its original group and card.
     */
    public void setPersonId(int personId) {
        this.personId = personId;
    }


    /**
     * Each stage timestamp has its own setter, so a caller updating a stage must also set its
     * distance and GPS pair separately.
     */
    public void setTsIn(long tsIn) {
        this.tsIn = tsIn;
    }

    public int getGroupId() {
        return groupId;
    }


    public void setGpsXIn(double gpsXIn) {
        this.gpsXIn = gpsXIn;
    }

    /**
     * Only distArrived changes; distIn, distOut and distInVain are untouched, and no stage
     * distance is derived from another.
     */
    public void setDistArrived(int distArrived) {
        this.distArrived = distArrived;
    }


    public void setTsOut(long tsOut) {
        this.tsOut = tsOut;
    }

    public int getCardId() {
        return cardId;
    }


    public void setGpsYIn(double gpsYIn) {
        this.gpsYIn = gpsYIn;
    }

    public void setDistIn(int distIn) {
        this.distIn = distIn;
    }


    /**
     * Setting tsInVain clears no other timestamp, so a record can hold nonzero values for all four
     * stages at once.
     */
    public void setTsInVain(long tsInVain) {
        this.tsInVain = tsInVain;
    }

    /**
     * flags is a plain int; this class names no bits in it and offers no way to change single
     * bits.
     */
    public int getFlags() {
        return flags;
    }


    public void setGpsXOut(double gpsXOut) {
        this.gpsXOut = gpsXOut;
    }

    public void setDistOut(int distOut) {
        this.distOut = distOut;
    }


    public long getTsArrived() {
        return tsArrived;
    }

    public void setGpsYOut(double gpsYOut) {
        this.gpsYOut = gpsYOut;
    }

    public void setDistInVain(int distInVain) {
        this.distInVain = distInVain;
    }


    public long getTsIn() {
        return tsIn;
    }

    public void setGpsXInVain(double gpsXInVain) {
        this.gpsXInVain = gpsXInVain;
    }


    /**
     * bookRefId can change after construction, unlike the tax amounts and amount.
     */
    public void setBookRefId(int bookRefId) {
        this.bookRefId = bookRefId;
    }


    public long getTsOut() {
        return tsOut;
    }

    public void setGpsYInVain(double gpsYInVain) {
        this.gpsYInVain = gpsYInVain;
    }


    /**
     * Returns 0 both on a default record and when 0 was stored; the class keeps no separate set
     * flag.
     */
    public long getTsInVain() {
        return tsInVain;
    }


    public int getDistArrived() {
        return distArrived;
    }


    public int getDistIn() {
        return distIn;
    }


    public int getDistOut() {
        return distOut;
    }


    public int getDistInVain() {
        return distInVain;
    }


    /**
     * Fixed at construction: the full-constructor or copied value, or 0 on a default record.
     */
    public int getTaxAmountArrived() {
        return taxAmountArrived;
    }


    public int getTaxAmountIn() {
        return taxAmountIn;
    }


    public int getTaxAmountOut() {
        return taxAmountOut;
    }


    public int getTaxAmountInVain() {
        return taxAmountInVain;
    }


    /**
     * A default record reports 0.0 here, which cannot be told apart from a real position at 0.0.
     */
    public double getGpsXArrived() {
        return gpsXArrived;
    }


    public double getGpsYArrived() {
        return gpsYArrived;
    }


    public double getGpsXIn() {
        return gpsXIn;
    }


    public double getGpsYIn() {
        return gpsYIn;
    }


    public double getGpsXOut() {
        return gpsXOut;
    }


    public double getGpsYOut() {
        return gpsYOut;
    }


    public double getGpsXInVain() {
        return gpsXInVain;
    }


    public double getGpsYInVain() {
        return gpsYInVain;
    }


    /**
     * amount is not derived from the four tax amounts or numPersons; it returns whatever the
     * constructor or copy stored.
     */
    public int getAmount() {
        return amount;
    }
}
