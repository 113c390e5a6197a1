package unnamed;

public enum AnswerType3
{
    ANSWER_TYPE_YESNO("yesno"),
    ANSWER_TYPE_OK("ok");

    private final String value;

    private AnswerType3(String value)
    {
        this.value = value;
    }

    public static AnswerType3 fromValue(String input) throws InvalidStateException
    {
        // Matching is exact and case-sensitive on the stored value. A null or unknown input throws
        // InvalidStateException.
        for (AnswerType3 value : AnswerType3.values())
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
