/*
 * Pairs a trip reference with its assignment state, as stored in one AssignmentRecord row. The
 * no-argument form means trip 0, closed.
 */
package unnamed;

public class AssignmentRecord {
	
	public AssignmentRecord() {
		super();
		this.tripRef = 0;
		this.state = AssignmentState.CLOSED;
	}

	public AssignmentRecord(int tripRef, AssignmentState state) {
		super();
		this.tripRef = tripRef;
		this.state = state;
	}

	private int tripRef;
	private AssignmentState state;
	
	public int getTripRef() {
		return tripRef;
	}

	public AssignmentState getState() {
		return state;
	}
	
}
