package unnamed;

/**
 * Mutable trip holder with no validation. Id, cardId, flags, groupId, width, height, depth,
 * rank, groupIndex, groupCount, groupLevel, groupMode, label and note have no setter, so they are
 * fixed once the record is built.
 */
public class TripPersonRecord {
    private int id;
    private int tripNumber;
    private int personId;
    private int groupId;
    private int cardId;
    private int flags;
    private long tsArrived;
    private long tsIn;
    private long tsOut;
    private long tsInVain;
    private int distArrived;
    private int distIn;
    private int distOut;
    private int distInVain;
    private int width;
    private int height;
    private int depth;
    private int rank;
    private double gpsXArrived;
    private double gpsYArrived;
    private double gpsXIn;
    private double gpsYIn;
    private double gpsXOut;
    private double gpsYOut;
    private double gpsXInVain;
    private double gpsYInVain;
    private int groupIndex;
    private int groupSize;
    private int groupCount;
    private int groupLevel;
    private int groupMode;
    private String label;
    private String note;

    /**
     * Numbers start at 0 and the two strings at empty rather than null, so getLabel() and
     * getNote() are non-null on a default record.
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
        this.width = 0;
        this.height = 0;
        this.depth = 0;
        this.rank = 0;
        this.gpsXArrived = 0;
        this.gpsYArrived = 0;
        this.gpsXIn = 0;
        this.gpsYIn = 0;
        this.gpsXOut = 0;
        this.gpsYOut = 0;
        this.gpsXInVain = 0;
        this.gpsYInVain = 0;
        this.groupIndex = 0;
        this.groupSize = 0;
        this.groupCount = 0;
        this.groupLevel = 0;
        this.groupMode = 0;
        this.label = "";
        this.note = "";
    }

    /**
     * These are thirty-three positional arguments.
     * Long runs of int and of double mean a swapped pair compiles silently. label and
     * note are stored as given, so a null here reaches the getters.
     */
    public TripPersonRecord(
            int id, int tripNumber, int personId, int groupId, int cardId,
            int flags, long tsArrived, long tsIn, long tsOut, long tsInVain, int distArrived,
            int distIn, int distOut, int distInVain, int width, int height, int depth,
            int rank, double gpsXArrived, double gpsYArrived, double gpsXIn,
            double gpsYIn, double gpsXOut, double gpsYOut, double gpsXInVain, double gpsYInVain, int groupIndex,
            int groupSize, int groupCount, int groupLevel, int groupMode, String label, String note) {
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
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.rank = rank;
        this.gpsXArrived = gpsXArrived;
        this.gpsYArrived = gpsYArrived;
        this.gpsXIn = gpsXIn;
        this.gpsYIn = gpsYIn;
        this.gpsXOut = gpsXOut;
        this.gpsYOut = gpsYOut;
        this.gpsXInVain = gpsXInVain;
        this.gpsYInVain = gpsYInVain;
        this.groupIndex = groupIndex;
        this.groupSize = groupSize;
        this.groupCount = groupCount;
        this.groupLevel = groupLevel;
        this.groupMode = groupMode;
        this.label = label;
        this.note = note;
    }

    /**
     * A null source leaves the default state set by this(): all zeros and empty strings. Otherwise
     * every field is copied. The two strings are shared by reference, which is harmless because
     * String is immutable.
     */
    public TripPersonRecord(TripPersonRecord other) {
        this();
        if (other != null) {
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
            this.width = other.width;
            this.height = other.height;
            this.depth = other.depth;
            this.rank = other.rank;
            this.gpsXArrived = other.gpsXArrived;
            this.gpsYArrived = other.gpsYArrived;
            this.gpsXIn = other.gpsXIn;
            this.gpsYIn = other.gpsYIn;
            this.gpsXOut = other.gpsXOut;
            this.gpsYOut = other.gpsYOut;
            this.gpsXInVain = other.gpsXInVain;
            this.gpsYInVain = other.gpsYInVain;
            this.groupIndex = other.groupIndex;
            this.groupSize = other.groupSize;
            this.groupCount = other.groupCount;
            this.groupLevel = other.groupLevel;
            this.groupMode = other.groupMode;
            this.label = other.label;
            this.note = other.note;
        }
    }

    public int getGroupSize() {
        return groupSize;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public int getGroupMode() {
        return groupMode;
    }

    public String getLabel() {
        return label;
    }

    public String getNote() {
        return note;
    }


    public int getTripNumber() {
        return tripNumber;
    }


    public void setGpsXArrived(double gpsXArrived) {
        this.gpsXArrived = gpsXArrived;
    }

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

    public void setPersonId(int personId) {
        this.personId = personId;
    }


    public void setTsIn(long tsIn) {
        this.tsIn = tsIn;
    }

    public int getGroupId() {
        return groupId;
    }


    public void setGpsXIn(double gpsXIn) {
        this.gpsXIn = gpsXIn;
    }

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


    public void setTsInVain(long tsInVain) {
        this.tsInVain = tsInVain;
    }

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
     * This sets groupSize; the parameter name differs from the field.
     */
    public void setGroupSize(int size) {
        this.groupSize = size;
    }


    public long getTsOut() {
        return tsOut;
    }

    public void setGpsYInVain(double gpsYInVain) {
        this.gpsYInVain = gpsYInVain;
    }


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


    public int getWidth() {
        return width;
    }


    public int getHeight() {
        return height;
    }


    public int getDepth() {
        return depth;
    }


    public int getRank() {
        return rank;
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


    public int getGroupIndex() {
        return groupIndex;
    }
}
