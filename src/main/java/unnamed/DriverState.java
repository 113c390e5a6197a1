/*
 * Driver and meter states, each with a numeric code and a display label; fromCode maps a code back
 * to its state.
 */
package unnamed;

public enum DriverState {
    INIT(1, "INIT"),
    OFFDUTY(2, "OFFDUTY"),
    FREE(3, "FREE"),
    OCCUPIED(4, "OCCUPIED"),
    STOPPED(5, "STOPPED"),
    ERROR(6, "ERROR"),
    SERVICE(7, "SERVICE"),
    CONTROL(8, "CONTROL"),
    TEST(9, "TEST"),
    CONNECTING(10, "CONNECTING");

    private final int code;
    private final String label;

    DriverState(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Linear search over values(); an unknown code such as 0 or 11 throws ValidationException
     * instead of returning null.
     */
    public static DriverState fromCode(int code) throws ValidationException {
        for (final DriverState state : values()) {
            if (state.code == code) {
                return state;
            }
        }

        throw new ValidationException("State index " + code + " does not exist");
    }

    public String getLabel() {
        return label;
    }
}
