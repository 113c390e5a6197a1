/*
 * Maps each answer type constant to a fixed string and back: getValue returns the string, and
 * fromValue scans values() in declaration order and returns the first constant whose string equals
 * the input.
 */
package unnamed;

public enum TripAnswerType
{
    ANSWER_TYPE_YESNO("yesno"),
    ANSWER_TYPE_OK("ok");

    private final String value;

    private TripAnswerType(String value)
    {
        this.value = value;
    }

    public static TripAnswerType fromValue(String input) throws InvalidStateException
    {
        // Matching is exact and case-sensitive on the stored value. A null or unknown input throws
        // InvalidStateException.
        for (TripAnswerType value : TripAnswerType.values())
        {
            if(value.value.equals(input))
            {
                return value;
            }
        }
        throw new InvalidStateException("Enum type: " + input + " not supported");
    }

    public String getValue()
    {
        return value;
    }
}
