/*
 * Column names a zone overview may list in its format string. parse lowercases the name and
 * returns UNKNWON for anything unknown.
 */
package unnamed;

public enum ZoneInfoField {
	UNKNWON ("unknown"),
	ZONE ("zone"),
	AVAILABLE_CARS ("availablecars"),
	MAX_WAIT ("maxwait"),
	ACTIVE_TRIPS ("activetrips"),
	PREORDERS ("preorders");
	
	private final String label;
	
	private ZoneInfoField(String s) {
        label = s;
    }
	
	public static ZoneInfoField parse(String value) {
		value = value.toLowerCase();
		for (ZoneInfoField zoneInfoField : values())
			if (zoneInfoField.label.equals(value))
				return zoneInfoField;
		
		return UNKNWON;
	}
	
	/**
	 * Returns the label that the overview's toString prints as a column name.
	 */
	public String toString() {
	    return this.label;
	 }
	
}
