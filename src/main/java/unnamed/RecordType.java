/*
 * Enumerates record types, each paired with an integer code and a text label, and maps codes back
 * to constants.
 */
package unnamed;

public enum RecordType {
    RECORD_TYPE_NONE(0, "none"),
    RECORD_TYPE_SHIFT(1, "shift"),
    RECORD_TYPE_TRIP(2, "trip");

    private final int value;
    private final String label;

    RecordType(final int value, final String label) {

        this.value = value;
        this.label = label;
    }

    /**
     * Scans values() in order; an unknown code such as 5 falls back to RECORD_TYPE_NONE instead of
     * failing.
     */
    public static RecordType fromValue(int i) {
        for (RecordType e : RecordType.values()) {
            if (e.value == i) {
                return e;
            }
        }
        return RECORD_TYPE_NONE;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
