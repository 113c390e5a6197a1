/*
 * Request types with the lowercase labels they are known by as text.
 */
package unnamed;

public enum DistrictRequestType {
	REGISTER("register"),
	CHANGE("change"),
	SOON_AVAIL("soonAvailable");
	
	private final String label;
	
	private DistrictRequestType(String label) {
		this.label = label;
	}
	
	public static DistrictRequestType fromLabel(String label) {
		// Matching ignores case, so "SoonAvailable" gives SOON_AVAIL; an unknown label gives
		// REGISTER and a null label throws.
		label = label.toLowerCase();
		DistrictRequestType type = DistrictRequestType.REGISTER;
		for(DistrictRequestType el : DistrictRequestType.values()) {
			if(el.label.toLowerCase().equals(label)) {
				type = el;
				break;
			}
		}
		return type;
	}

	@Override
	public String toString() {
		return label;
	}
}
