/*
 * Overview-request telegram that adds one OverviewType to the Telegram header. A request built
 * from a sequence number defaults to ALL. One built from JSON reads its "type" key, and
 * toJsonString writes the type back under that key after the header fields from buildJson.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An overview request
 */
public class OverviewRequest extends Telegram {
	private OverviewType overviewType;
	
	public OverviewRequest(int sequence) {
		super(MessageType.TLG_TYPE_OVERVIEW_REQ, sequence);
		this.overviewType = OverviewType.ALL;
	}
	
	public OverviewRequest(JSONObject json){
		super(MessageType.TLG_TYPE_OVERVIEW_REQ, json);
		try {
			// Any unrecognised label still yields ALL, because OverviewType.parse falls back to
			// it.
			this.overviewType = OverviewType.parse(json.getString("type"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public void setType(OverviewType type) {
		this.overviewType = type;
	}

	@Override
	public String toJsonString() {
		JSONObject mainObj = super.buildJson();
		try {
			mainObj.put("type", this.overviewType.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return mainObj.toString();
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result += ", type: " + this.overviewType.toString();
		
		return result;
	}
}
