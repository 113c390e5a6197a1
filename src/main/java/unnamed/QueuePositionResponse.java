/*
 * Queue-position telegram, built only from received JSON, that unpacks its keys into a
 * DistrictStats: zone goes to the id, no to the max count, resultCode to the permission, result to
 * the message and penaltySeconds to the error code. toJsonString reverses this mapping, and
 * toString lists the same five values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A queue position response
 */
public class QueuePositionResponse extends Telegram {
	private DistrictStats result;
	
	public QueuePositionResponse(JSONObject json){
		super(MessageType.TLG_TYPE_QUEUEPOS, json);
		try {
			// The stats object is created before any key is read, so a missing required key leaves
			// a partly filled object rather than none.
			this.result = new DistrictStats();
			this.result.setId(json.getInt("zone"));
			this.result.setMaxCount(json.getInt("no"));
			this.result.setPermission(PermissionState.fromLabel(json.getString("resultCode")));
			// result and penaltySeconds are optional and default to an empty message and 0.
			// toJsonString omits them in exactly those cases.
			this.result.setMessage(json.optString("result",""));
			this.result.setErrorCode(json.optInt("penaltySeconds", 0));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public DistrictStats getResult() {
		return result;
	}

	@Override
	public String toJsonString() {
		JSONObject mainObj = super.buildJson();
		try {
			mainObj.put("zone", this.result.getId());
			mainObj.put("no", this.result.getMaxCount());
			mainObj.put("resultCode", this.result.getPermission().toString());
			if (!this.result.getMessage().equals(""))
				mainObj.put("result", this.result.getMessage());
			if (this.result.getErrorCode() != 0)
				mainObj.put("penaltySeconds", this.result.getErrorCode());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return mainObj.toString();
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result += ", zone: " + this.result.getId();
		result += ", no: " + this.result.getMaxCount();
		result += ", resultCode: " + this.result.getPermission().toString();
		result += ", result: " + this.result.getMessage();
		result += ", penaltySeconds: " + this.result.getErrorCode();
		
		return result;
	}
}
