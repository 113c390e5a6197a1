/*
 * Taxi states with their wire labels, read back through getValue. parse compares
 * case-insensitively in declaration order and returns STATE_UNKNOWN for unmatched text. For
 * example, "PauseStart" gives STATE_PAUSE_START.
 */
package unnamed;

public enum TaxiState {
	
	STATE_UNKNOWN ("unknown"),
	STATE_INIT ("init"),
	STATE_OFFDUTY ("offduty"),
	STATE_FREE ("free"),
	STATE_OCCUPIED ("occupied"),
	STATE_STOPPED ("stopped"),
	STATE_ERROR ("error"),
	STATE_CONTROL ("control"),
	STATE_SERVICE ("service"),
	/**
	 * Shares the label "service" with STATE_SERVICE; parse returns STATE_SERVICE because values()
	 * follows declaration order.
	 */
	STATE_SERVIDE ("service"),
	STATE_TEST ("test"),
	STATE_PAUSE_START ("pauseStart"),
	STATE_PAUSE_STOP ("pauseStop"),
	STATE_ASSIGNED ("assigned");
	
	private final String value;
	
	private TaxiState(String s) {
        value = s;
    }
	
	public static TaxiState parse(String value) {
		// Both sides must be lowercased, because labels such as "pauseStart" and "pauseStop"
		// contain capitals.
		value = value.toLowerCase();
		for (TaxiState v : values())
			if (v.value.toLowerCase().equals(value))
				return v;

		return STATE_UNKNOWN;
	}
	
	public String getValue() {
		return this.value;
	}
}
