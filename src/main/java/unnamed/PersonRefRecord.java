/*
 * Fields are set only in the constructor and there are no setters, so a record never changes after
 * it is built.
 */
package unnamed;

/**
 * One row of AssignmentPersonRef: a person (localIndex) getting in, out or passing (type) at the
 * node nodeIndex of trip tripRef, at the given time.
 */
public class PersonRefRecord {

	private int nodeIndex;
	private int localIndex;
	/**
	 * The time is kept as the text it arrived in; nothing here parses or checks its format.
	 */
	private String time;
	private PersonRefType type;
	private int tripRef;

	public PersonRefRecord(int nodeIndex, int localIndex, String time, PersonRefType type, int tripRef) {
		this.nodeIndex = nodeIndex;
		this.localIndex = localIndex;
		this.time = time;
		this.type = type;
		this.tripRef = tripRef;
	}

	public int getNodeIndex() {
		return nodeIndex;
	}

	public int getLocalIndex() {
		return localIndex;
	}

	public String getTime() {
		return time;
	}

	public PersonRefType getType() {
		return type;
	}
}
