/*
 * Permission states with their lowercase labels.
 */
package unnamed;

public enum PermissionState {
	GRANTED("granted"),
	DENIED("denied");
	
	private final String label;
	
	private PermissionState(String label) {
		this.label = label;
	}
	
	public static PermissionState fromLabel(String label) {
		// Matching ignores case; an unknown label gives DENIED and a null label throws.
		label = label.toLowerCase();
		PermissionState state = PermissionState.DENIED;
		for(PermissionState el : PermissionState.values()) {
			if(el.label.toLowerCase().equals(label)) {
				state = el;
				break;
			}
		}
		return state;
	}

	@Override
	public String toString() {
		return label;
	}
}
