/*
 * AUTOMATIC marks selection from location polling, MANUAL a square picked by hand.
 */
package unnamed;

public enum SelectionMode {
	AUTOMATIC("automatic"),
	MANUAL("manual");
	
	private final String label;
	
	private SelectionMode(String label) {
		this.label = label;
	}
	
	public static SelectionMode fromLabel(String label) {
		// Matching ignores case; an unknown label gives AUTOMATIC and a null label throws.
		label = label.toLowerCase();
		SelectionMode mode = SelectionMode.AUTOMATIC;
		for(SelectionMode el : SelectionMode.values()) {
			if(el.label.toLowerCase().equals(label)) {
				mode = el;
				break;
			}
		}
		return mode;
	}

	@Override
	public String toString() {
		return label;
	}
}
