/*
 * Holds one payment of a trip: amount, tips, fees and authorised amount as ints, card,
 * authorisation, psamStan and psamId strings, codes, flag words and a long time. Most fields are
 * written once through the 23-argument constructor; only receipt number, trip number, time,
 * amount, pay type, end flag and account can change afterwards. The no-argument constructor leaves
 * numbers at 0, endPayment false and all four strings null.
 */
package unnamed;

/**
 * One row of the TripPay table in botax.db: a payment within a trip, keyed by tripNumber and
 * receiptNumber. endPayment marks the payment that ends the trip.
 */
public class TripPayment {

    private int id;
    private int payType;
    private int tripNumber;
    private int muAmount;
    private int code;
    /**
     * flags, flags2 and creditFlags are plain ints; this class defines no bit meanings and never
     * combines them.
     */
    private int flags;
    private int flags2;
    private int muTips;
    private int idx;
    private long time;
    private int receiptNumber;
    private int creditIndex;
    private int applId;
    private int account;
    private String cardNumber;
    private String authNumber;
    private int authAmount;
    private int cardFee;
    private int transactionNumber;
    private int creditFlags;
    private String psamStan;
    private String psamId;
    private boolean endPayment;

    public TripPayment() {
    }

    /**
     * Arguments follow field order; with long runs of int, and four Strings that can trade places,
     * a misordered call still compiles.
     */
    public TripPayment(int id, int payType, int tripNumber, int muAmount, int code, int flags, int flags2, int muTips, int idx, long time, int receiptNumber, int creditIndex, int applId, int account, String cardNumber, String authNumber, int authAmount, int cardFee, int transactionNumber, int creditFlags, String psamStan, String psamId, boolean endPayment) {
        this.id = id;
        this.payType = payType;
        this.tripNumber = tripNumber;
        this.muAmount = muAmount;
        this.code = code;
        this.flags = flags;
        this.flags2 = flags2;
        this.muTips = muTips;
        this.idx = idx;
        this.time = time;
        this.receiptNumber = receiptNumber;
        this.creditIndex = creditIndex;
        this.applId = applId;
        this.account = account;
        this.cardNumber = cardNumber;
        this.authNumber = authNumber;
        this.authAmount = authAmount;
        this.cardFee = cardFee;
        this.transactionNumber = transactionNumber;
        this.creditFlags = creditFlags;
        this.psamStan = psamStan;
        this.psamId = psamId;
        this.endPayment = endPayment;
    }

    public int getId() {
        return id;
    }

    public int getPayType() {
        return payType;
    }

    public int getTripNumber() {
        return tripNumber;
    }

    public int getMuAmount() {
        return muAmount;
    }

    public int getCode() {
        return code;
    }

    public int getFlags() {
        return flags;
    }

    public int getFlags2() {
        return flags2;
    }

    public int getMuTips() {
        return muTips;
    }

    public int getIdx() {
        return idx;
    }

    /**
     * The only long field; setTime takes a long as well, so no narrowing happens on either path.
     */
    public long getTime() {
        return time;
    }

    public int getReceiptNumber() {
        return receiptNumber;
    }

    public int getCreditIndex() {
        return creditIndex;
    }

    public int getApplId() {
        return applId;
    }

    public int getAccount() {
        return account;
    }

    /**
     * Null on an instance from the no-argument constructor, since Java gives String fields a null
     * default.
     */
    public String getCardNumber() {
        return cardNumber;
    }

    public String getAuthNumber() {
        return authNumber;
    }

    public int getAuthAmount() {
        return authAmount;
    }

    public int getCardFee() {
        return cardFee;
    }

    public int getTransactionNumber() {
        return transactionNumber;
    }

    public int getCreditFlags() {
        return creditFlags;
    }

    public String getPsamStan() {
        return psamStan;
    }

    public String getPsamId() {
        return psamId;
    }

    /**
     * False unless the constructor or setEndPayment set it; nothing here stops several payments of
     * one trip being marked true.
     */
    public boolean isEndPayment() {
        return endPayment;
    }
    
    /**
     * No check against other payments, so duplicate receipt numbers are accepted.
     */
    public void setReceiptNumber(int receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setTripNumber(int tripNumber) {
        this.tripNumber = tripNumber;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Changing the amount leaves muTips, authAmount and cardFee as they were; no totals are
     * recomputed.
     */
    public void setMuAmount(int muAmount) {
        this.muAmount = muAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setEndPayment(boolean endPayment) {
        this.endPayment = endPayment;
    }

    /**
     * account can change after construction, while creditIndex and applId cannot.
     */
    public void setAccount(int account) {
        this.account = account;
    }
}
