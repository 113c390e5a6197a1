/*
 * Carries availability as a TimeSpan whose end travels as "nextAvailable" and whose start as
 * "noAvailable", in both the JSON constructor and toJsonString.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyStatusReply extends Telegram {
	
	private TimeSpan availability;

	public EmptyStatusReply(int tagno) {
		super(MessageType.TLG_TYPE_EMPTY_STATUS_REP, tagno);
		availability = new TimeSpan();
	}

	public EmptyStatusReply(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_EMPTY_STATUS_REP, jsonData);
		
		try {
			// The TimeSpan is created before reading, so a missing key leaves it partly filled
			// rather than null, and a missing nextAvailable also skips noAvailable.
			availability = new TimeSpan();
			availability.setEnd(jsonData.getInt("nextAvailable"));
			availability.setStart(jsonData.getInt("noAvailable"));
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	

	/**
	 * A null TimeSpan here makes both toJsonString and toString throw.
	 */
	public void setAvailability(TimeSpan availability) {
		this.availability = availability;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("nextAvailable", availability.getEnd());
			jsonData.put("noAvailable", availability.getStart());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}
	
	@Override
	public String toString() {
		String message = super.toString();
		message += ", nextAvailable: " + availability.getEnd();
		message += ", noAvailable: " + availability.getStart();
		return message;
	}	
}
