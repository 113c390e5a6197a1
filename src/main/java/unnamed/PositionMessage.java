package unnamed;

import org.json.JSONObject;

/**
 * A position message
 */
public class PositionMessage extends Telegram {
	
	/**
	 * Has no fields of its own; everything is read and written by Telegram.
	 */
	public PositionMessage(JSONObject json) {
		super(MessageType.TLG_TYPE_POSITION, json);
	}

	/**
	 * Overridden only to make the inherited setter public here.
	 */
	@Override
	public void setPosition(Position position) {
		super.setPosition(position);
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
