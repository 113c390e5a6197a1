/*
 * Wraps a request telegram whose only field beyond the base telegram is an integer id, read from
 * and written to the JSON key "id".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyRequest extends Telegram {
	private int requestId;
	
	public EmptyRequest(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_EMPTY_REQ, jsonData);
		
		try {
			// A missing or non-numeric id is printed as a stack trace and leaves requestId at 0.
			requestId = jsonData.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return requestId;
	}
	
	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();
		
		try {
			jsonData.put("id", requestId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}
	
	@Override
	public String toString() {
		String message = super.toString();
		message += ", id: " + requestId;
		return message;
	}	
}
