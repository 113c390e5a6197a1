/*
 * Holds one district request for the messaging gateway: the district number, request type,
 * selection mode and label, plus sent, accepted, processed and expired flags and a retry count
 * that other code sets as the request is handled.
 */
package unnamed;

public class DistrictRequest {
	/**
	 * The no-argument constructor leaves these defaults: district 0, REGISTER, AUTOMATIC, all
	 * flags false, no retries, empty label.
	 */
	private int districtNumber = 0;
	private DistrictRequestType type = DistrictRequestType.REGISTER;
	private SelectionMode mode = SelectionMode.AUTOMATIC;
	private boolean sent = false;
	private boolean accepted = false;
	private boolean processed = false;
	private boolean expired = false;
	private int retries = 0;
	private String label = "";
	
	public DistrictRequest() {
		
	}
	
	public DistrictRequest(int districtNumber, DistrictRequestType type, SelectionMode mode) {
		this.districtNumber = districtNumber;
		this.type = type;
		this.mode = mode;
		
		this.sent = false;
		this.accepted = false;
		this.processed = false;
		this.expired = false;
		this.retries = 0;
		
		// The label starts empty; callers such as DistrictManager set it to the district name
		// afterwards.
		this.label = "";
	}
	
	public void setDistrictNumber(int districtNumber) {
		this.districtNumber = districtNumber;
	}
	
	public int getDistrictNumber() {
		return this.districtNumber;
	}

	public void setType(DistrictRequestType type) {
		this.type = type;
	}

	public void setMode(SelectionMode mode) {
		this.mode = mode;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setSent(boolean result) {
		this.sent = result;
	}

	public DistrictRequestType getType() {
		return this.type;
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public SelectionMode getMode() {
		return this.mode;
	}

	public void setProcessed(boolean result) {
		this.processed = result;
	}

	public boolean isSent() {
		return this.sent;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public boolean isAccepted() {
		return this.accepted;
	}

	public boolean isProcessed() {
		return this.processed;
	}

	public boolean isExpired() {
		return this.expired;
	}

	public int getRetries() {
		return this.retries;
	}

	public String getLabel() {
		return this.label;
	}
}
