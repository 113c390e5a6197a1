package unnamed;

import org.json.JSONObject;

/**
 * A status request
 */
public class StatusRequest extends Telegram {
	
	/**
	 * Carries nothing beyond the Telegram header.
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
