package unnamed;

import org.json.JSONObject;

/**
 * A status request
 */
public class StatusRequest extends Message2 {
	
	/**
	 * Carries nothing beyond the Message2 header.
	 */
	public StatusRequest(JSONObject json){
		super(MessageType.TLG_TYPE_STATUS_REQ, json);
	}

	@Override
	public String toJsonString() {
		return super.toJsonString();
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
