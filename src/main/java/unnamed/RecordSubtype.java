/*
 * Enumerates record subtypes with a single constant carrying value 0 and label "none"; only the
 * value has a getter.
 */
package unnamed;

public enum RecordSubtype {
    RECORD_SUBTYPE_NONE(0, "none");

    private final int value;
    private final String label;

    RecordSubtype(final int value, final String label) {

        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }
}
