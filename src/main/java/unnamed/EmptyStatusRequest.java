package unnamed;

import org.json.JSONObject;

/**
 * Carries no fields beyond those of Telegram. Both overrides just delegate.
 */
public class EmptyStatusRequest extends Telegram {
	public EmptyStatusRequest(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_EMPTY_STATUS_REQ, jsonData);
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
