/*
 * Status-report telegram that adds the current, previous and last sent TaxiState, a StatusCause, a
 * trip reference and two zone numbers to the Telegram header. status and cause are always sent.
 * The other five fields are optional on the wire: the JSON constructor and toJsonString share the
 * same defaults, STATE_UNKNOWN for states and 0 for numbers. A value equal to its default is
 * therefore left out when sending and restored when parsing. toString prints all seven fields
 * regardless.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A status report
 */
public class StatusReport extends Telegram {
	private TaxiState status = TaxiState.STATE_UNKNOWN;
	private TaxiState lastStatus = TaxiState.STATE_UNKNOWN;
	private TaxiState lastSentStatus = TaxiState.STATE_UNKNOWN;
	private StatusCause cause = StatusCause.CAUSE_UNKNOWN;
	private int tripRef = 0;
	private int zone = 0;
	private int calcZone = 0;
	
	public StatusReport(int sequence){
		super(MessageType.TLG_TYPE_STATUS_REP, sequence);
		this.status = TaxiState.STATE_UNKNOWN;
		this.lastStatus = TaxiState.STATE_UNKNOWN;
		this.lastSentStatus = TaxiState.STATE_UNKNOWN;
		this.cause = StatusCause.CAUSE_UNKNOWN;
		this.tripRef = 0;
		this.zone = 0;
		this.calcZone = 0;
	}
	
	public StatusReport(JSONObject json){
		super(MessageType.TLG_TYPE_STATUS_REP, json);
		try {
			// status and cause are required. If either key is missing, the exception is printed,
			// and every later field keeps the default from its initializer.
			this.status = TaxiState.parse(json.getString("status"));
			this.cause = StatusCause.parse(json.getString("cause"));
			// A missing lastStatus comes through as an empty string. No label matches that, so it
			// parses to STATE_UNKNOWN.
			this.lastStatus = TaxiState.parse(json.optString("lastStatus", ""));
			this.lastSentStatus = TaxiState.parse(json.optString("lastSentStatus", ""));
			this.tripRef = json.optInt("tripRef", 0); // int
			this.zone = json.optInt("zone", 0); // int
			this.calcZone = json.optInt("calcZone", 0); // int
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void setTripRef(int tripRef) {
		this.tripRef = tripRef;
	}

	public void setCause(StatusCause cause) {
		this.cause = cause;
	}

	public void setStatus(TaxiState status) {
		this.status = status;
	}

	public void setLastStatus(TaxiState lastStatus) {
		this.lastStatus = lastStatus;
	}

	public void setZone(int zone) {
		this.zone = zone;
	}

	public void setLastSentStatus(TaxiState lastSentStatus) {
		this.lastSentStatus = lastSentStatus;
	}

	public void setCalcZone(int calcZone) {
		this.calcZone = calcZone;
	}

	@Override
	public String toJsonString() {
		JSONObject mainObj = super.buildJson();
		try {
			mainObj.put("status", this.status.getValue());
			mainObj.put("cause", this.cause.getValue());
			// STATE_UNKNOWN is also what an absent key parses to. A report whose previous status
			// really is unknown therefore looks the same on the wire as one that omits it.
			if (this.lastStatus != TaxiState.STATE_UNKNOWN)
				mainObj.put("lastStatus", this.lastStatus.getValue());
			if (this.lastSentStatus != TaxiState.STATE_UNKNOWN)
				mainObj.put("lastSentStatus", this.lastSentStatus.getValue());
			if (this.tripRef != 0)
				mainObj.put("tripRef", this.tripRef);
			if (this.zone != 0)
				mainObj.put("zone", this.zone);
			if (this.calcZone != 0)
				mainObj.put("calcZone", this.calcZone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return mainObj.toString();
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result += ", status: " + this.status.getValue();
		result += ", lastStatus: " + this.lastStatus.getValue();
		result += ", lastSentStatus: " + this.lastSentStatus.getValue();
		result += ", cause: " + this.cause.getValue();
		result += ", tripRef: " + this.tripRef;
		result += ", zone: " + this.zone;
		result += ", calcZone: " + this.calcZone;
		
		return result;
	}
}
