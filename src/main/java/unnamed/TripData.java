package unnamed;

/**
 * A trip's data, with an answer type
 */
public class TripData
{
    private String text;
    private int position;
    private TripAnswerType answerType;
    private boolean required;
    private int minLength;
    private int maxLength;
    private int minValue;
    private int maxValue;
    private String hint;
    private String placeholder;
    private int columnSpan;
    private int rowSpan;
    private int offsetX;
    private int offsetY;
    private int widthPercent;

    /**
     * Creates new trip data
     */
    public TripData()
    {
        // Defaults to a yes/no answer, with every limit, span, offset and width at zero. Text
        // fields start empty rather than null.
        this.text = "";
        this.position = 0;
        this.answerType = TripAnswerType.ANSWER_TYPE_YESNO;
        this.required = false;
        this.minLength = 0;
        this.maxLength = 0;
        this.minValue = 0;
        this.maxValue = 0;
        this.hint = "";
        this.placeholder = "";
        this.columnSpan = 0;
        this.rowSpan = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.widthPercent = 0;
    }

    /**
     * Creates new trip data
     */
    public TripData(String text, int position, TripAnswerType answerType, boolean required, int minLength, int maxLength, int minValue, int maxValue, String hint, String placeholder, int columnSpan, int rowSpan, int offsetX, int offsetY, int widthPercent)
    {
        // Stored by position across a long run of int parameters, so swapped limits or layout
        // values still compile. Nothing is validated: a minimum above its maximum, or a null
        // answer type, is kept as given.
        this.text = text;
        this.position = position;
        this.answerType = answerType;
        this.required = required;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.hint = hint;
        this.placeholder = placeholder;
        this.columnSpan = columnSpan;
        this.rowSpan = rowSpan;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.widthPercent = widthPercent;
    }

    /**
     * Gets the text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Sets position
     */
    public void setPosition(int position)
    {
        this.position = position;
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
     * Sets question text
     */
    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Specifies if an answer is required
     */
    public void setRequired(boolean required)
    {
        this.required = required;
    }

    /**
     * Gets the sort order position
     */
    public int getPosition()
    {
        // Position is only stored; nothing in this class orders questions by it.
        return position;
    }

    /**
     * Sets minimum string length
     */
    public void setMinLength(int minLength)
    {
        // Length and value limits are kept side by side, and none of them is checked against the
        // answer type or each other.
        this.minLength = minLength;
    }

    /**
     * Sets a specifyed hint
     */
    public void setHint(String hint)
    {
        this.hint = hint;
    }

    /**
     * Gets current answer type
     */
    public TripAnswerType getAnswerType()
    {
        return answerType;
    }

    /**
     * Sets maximum string length
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }

    /**
     * Sets a placeholder to use in the input field
     */
    public void setPlaceholder(String placeholder)
    {
        this.placeholder = placeholder;
    }

    /**
     * Specifies if an answer is required
     */
    public boolean isRequired()
    {
        return required;
    }

    /**
     * Sets minimum integer value
     */
    public void setMinValue(int minValue)
    {
        this.minValue = minValue;
    }

    /**
     * Gets minimum string length
     */
    public int getMinLength()
    {
        return minLength;
    }

    /**
     * Sets maximum integer value
     */
    public void setMaxValue(int maxValue)
    {
        this.maxValue = maxValue;
    }

    /**
     * Gets the maximum string length
     */
    public int getMaxLength()
    {
        return maxLength;
    }

    /**
     * Sets managed column span
     */
    public void setColumnSpan(int columnSpan)
    {
        this.columnSpan = columnSpan;
    }

    /**
     * Gets minimum integer value
     */
    public int getMinValue()
    {
        return minValue;
    }

    /**
     * Sets managed row span
     */
    public void setRowSpan(int rowSpan)
    {
        this.rowSpan = rowSpan;
    }

    /**
     * Gets maximum integer value
     */
    public int getMaxValue()
    {
        return maxValue;
    }

    /**
     * Sets offset x position
     */
    public void setOffsetX(int offsetX)
    {
        this.offsetX = offsetX;
    }

    /**
     * Gets a hint to guide user to input the correct answer
     */
    public String getHint()
    {
        return hint;
    }

    /**
     * Sets offset y position
     */
    public void setOffsetY(int offsetY)
    {
        this.offsetY = offsetY;
    }

    /**
     * Gets the placeholder
     */
    public String getPlaceholder()
    {
        return placeholder;
    }

    /**
     * Sets widget width percent
     */
    public void setWidthPercent(int widthPercent)
    {
        // Any int is kept; nothing bounds the percentage to 0..100.
        this.widthPercent = widthPercent;
    }

    /**
     * Gets managed column span
     */
    public int getColumnSpan()
    {
        return columnSpan;
    }

    /**
     * Gets managed row span
     */
    public int getRowSpan()
    {
        return rowSpan;
    }

    /**
     * Gets offset x position
     */
    public int getOffsetX()
    {
        return offsetX;
    }

    /**
     * Gets offset y position
     */
    public int getOffsetY()
    {
        return offsetY;
    }

    /**
     * Gets widget width percent
     */
    public int getWidthPercent()
    {
        return widthPercent;
    }
}
