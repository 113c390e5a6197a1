/*
 * Overview kinds with their wire labels. Because the only label is lowercase, parse matches
 * case-insensitively, and it returns ALL for unknown text.
 */
package unnamed;

public enum OverviewType {
	ALL ("all");
	
	private final String value;
	
	private OverviewType(String s) {
        value = s;
    }
	
	public static OverviewType parse(String value) {
		value = value.toLowerCase();
		for (OverviewType v : values())
			if (v.value.equals(value))
				return v;
		
		return ALL;
	}
	
	@Override
	public String toString() {
	    return this.value;
	 }
}
