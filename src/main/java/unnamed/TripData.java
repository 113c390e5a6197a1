/*
 * Holds fifteen trip values: a text, an answer type from TripAnswerType, a timeout, prices,
 * districts, references, a tariff, an offset and two free strings. Each field has one getter and
 * one setter that store or return it unchanged, with no checks, conversions or links between
 * fields. The no-argument constructor gives a known starting state, and the full constructor sets
 * every field at once by position.
 */
package unnamed;

/**
 * A trip's data, with an answer type
 */
public class TripData
{
    private String text;
    /**
     * Plain count with no unit conversion here; the setter comments call it seconds, and 0 is both
     * the default and a storable value.
     */
    private int timeoutAutoNo;
    private TripAnswerType answerType;
    private boolean showInfo;
    /**
     * tripPrice, maxValue and maxPrice are independent ints: nothing here keeps tripPrice at or
     * below maxPrice or maxValue.
     */
    private int tripPrice;
    /**
     * fromDistrict and toDistrict are not compared, so equal values or a reversed pair are stored
     * as given.
     */
    private int fromDistrict;
    private int toDistrict;
    private int maxValue;
    private String callback;
    private String comment;
    private int accountNo;
    private int tripRef;
    private int tariff;
    private int offsetY;
    private int maxPrice;

    /**
     * Creates new trip data
     */
    public TripData()
    {
        // Defaults to a yes/no answer, with every number at zero and showInfo false. Text
        // fields start empty rather than null.
        this.text = "";
        this.timeoutAutoNo = 0;
        this.answerType = TripAnswerType.ANSWER_TYPE_YESNO;
        this.showInfo = false;
        this.tripPrice = 0;
        this.fromDistrict = 0;
        this.toDistrict = 0;
        this.maxValue = 0;
        this.callback = "";
        this.comment = "";
        this.accountNo = 0;
        this.tripRef = 0;
        this.tariff = 0;
        this.offsetY = 0;
        this.maxPrice = 0;
    }

    /**
     * Creates new trip data
     */
    public TripData(String text, int timeoutAutoNo, TripAnswerType answerType, boolean showInfo, int tripPrice, int fromDistrict, int toDistrict, int maxValue, String callback, String comment, int accountNo, int tripRef, int tariff, int offsetY, int maxPrice)
    {
        // Stored by position across a long run of int parameters, so swapped refs, prices or
        // districts still compile. Nothing is validated: a negative price, or a null
        // answer type, is kept as given.
        this.text = text;
        this.timeoutAutoNo = timeoutAutoNo;
        this.answerType = answerType;
        this.showInfo = showInfo;
        this.tripPrice = tripPrice;
        this.fromDistrict = fromDistrict;
        this.toDistrict = toDistrict;
        this.maxValue = maxValue;
        this.callback = callback;
        this.comment = comment;
        this.accountNo = accountNo;
        this.tripRef = tripRef;
        this.tariff = tariff;
        this.offsetY = offsetY;
        this.maxPrice = maxPrice;
    }

    /**
     * Gets the text
     */
    public String getText()
    {
        // Returns null if setText(null) was called or the full constructor got null; only the
        // no-argument constructor gives a non-null start.
        return text;
    }

    /**
     * Sets the auto-no timeout in seconds
     */
    public void setTimeoutAutoNo(int timeoutAutoNo)
    {
        // No range check: zero or a negative timeout is stored as is.
        this.timeoutAutoNo = timeoutAutoNo;
    }

    /**
     * Sets answer type
     */
    public void setAnswerType(TripAnswerType answerType)
    {
        // Null is accepted here too, so getAnswerType can return null after this call.
        this.answerType = answerType;
    }

    /**
     * Sets the info text
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Specifies if the text is shown
     */
    public void setShowInfo(boolean showInfo)
    {
        this.showInfo = showInfo;
    }

    /**
     * Gets the auto-no timeout in seconds
     */
    public int getTimeoutAutoNo()
    {
        return timeoutAutoNo;
    }

    /**
     * Sets the trip price
     */
    public void setTripPrice(int tripPrice)
    {
        // The new price is not compared with maxPrice, so a value above it is accepted.
        this.tripPrice = tripPrice;
    }

    /**
     * Sets the callback
     */
    public void setCallback(String callback)
    {
        // A null callback replaces the empty default and is what getCallback then returns.
        this.callback = callback;
    }

    /**
     * Gets current answer type
     */
    public TripAnswerType getAnswerType()
    {
        return answerType;
    }

    /**
     * Sets the from district
     */
    public void setFromDistrict(int fromDistrict)
    {
        // Any int is accepted, including negatives and the value already in toDistrict.
        this.fromDistrict = fromDistrict;
    }

    /**
     * Sets the comment
     */
    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /**
     * Tells if the text is shown
     */
    public boolean isShowInfo()
    {
        return showInfo;
    }

    /**
     * Sets the to district
     */
    public void setToDistrict(int toDistrict)
    {
        this.toDistrict = toDistrict;
    }

    /**
     * Gets the trip price
     */
    public int getTripPrice()
    {
        return tripPrice;
    }

    /**
     * Sets maximum integer value
     */
    public void setMaxValue(int maxValue)
    {
        // Not tied to maxPrice: setting one leaves the other unchanged.
        this.maxValue = maxValue;
    }

    /**
     * Gets the from district
     */
    public int getFromDistrict()
    {
        return fromDistrict;
    }

    /**
     * Sets the account number
     */
    public void setAccountNo(int accountNo)
    {
        this.accountNo = accountNo;
    }

    /**
     * Gets the to district
     */
    public int getToDistrict()
    {
        return toDistrict;
    }

    /**
     * Sets the trip reference
     */
    public void setTripRef(int tripRef)
    {
        // Overwrites the reference with no uniqueness check; other TripData objects may hold the
        // same value.
        this.tripRef = tripRef;
    }

    /**
     * Gets maximum integer value
     */
    public int getMaxValue()
    {
        return maxValue;
    }

    /**
     * Sets the tariff
     */
    public void setTariff(int tariff)
    {
        // Tariff is not used to compute tripPrice here; changing it leaves both prices as they
        // were.
        this.tariff = tariff;
    }

    /**
     * Gets the callback
     */
    public String getCallback()
    {
        return callback;
    }

    /**
     * Sets offset y position
     */
    public void setOffsetY(int offsetY)
    {
        // Negative offsets are stored unchanged; this class does no clamping.
        this.offsetY = offsetY;
    }

    /**
     * Gets the comment
     */
    public String getComment()
    {
        return comment;
    }

    /**
     * Sets the maximum price
     */
    public void setMaxPrice(int maxPrice)
    {
        // Lowering maxPrice below the current tripPrice leaves tripPrice as it is.
        this.maxPrice = maxPrice;
    }

    /**
     * Gets the account number
     */
    public int getAccountNo()
    {
        return accountNo;
    }

    /**
     * Gets the trip reference
     */
    public int getTripRef()
    {
        return tripRef;
    }

    /**
     * Gets the tariff
     */
    public int getTariff()
    {
        return tariff;
    }

    /**
     * Gets offset y position
     */
    public int getOffsetY()
    {
        return offsetY;
    }

    /**
     * Gets the maximum price
     */
    public int getMaxPrice()
    {
        // A default instance returns 0 here, indistinguishable from a maximum price explicitly set
        // to 0.
        return maxPrice;
    }
}
