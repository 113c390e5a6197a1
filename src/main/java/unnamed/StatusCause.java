/*
 * Status-report causes whose wire labels are read through getValue. parse lowercases both sides,
 * so "statechange" and "stateChange" both give CAUSE_STATECHANGE. Unknown text gives
 * CAUSE_UNKNOWN.
 */
package unnamed;

public enum StatusCause {
	
	CAUSE_UNKNOWN ("unknown"),
	CAUSE_BACKGROUND ("background"),
	CAUSE_POLLED ("polled"),
	CAUSE_STATECHANGE ("stateChange");
	
	private final String value;
	
	private StatusCause(String s) {
        value = s;
    }
	
	public static StatusCause parse(String value) {
		value = value.toLowerCase();
		for (StatusCause v : values())
			if (v.value.toLowerCase().equals(value))
				return v;

		return CAUSE_UNKNOWN;
	}
	
	public String getValue() {
		return this.value;
	}
}
