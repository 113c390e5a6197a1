/*
 * Assignment states with the lowercase labels stored in the State column. toString yields the
 * label, and fromLabel maps an unknown or null label to CLOSED.
 */
package unnamed;

public enum AssignmentState {

	CLOSED("closed"), OPEN("open"), WAITING("waiting");

	private final String label;

	private AssignmentState(String label) {
		this.label = label;
	}

	public static AssignmentState fromLabel(String label) {
		for (AssignmentState result : AssignmentState.values()) {
			if (result.label.equals(label)) {
				return result;
			}
		}
		return CLOSED;
	}

	@Override
	public String toString() {
		return this.label;
	}

}
