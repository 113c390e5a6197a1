/*
 * parse reads the text as JSON, maps its type string to a MessageType, and builds the matching
 * subclass from the same JSON object. The result stays in a field that getMessage returns until
 * the next parse. Failures are printed, not thrown, so callers must check parse's boolean before
 * they use getMessage.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one raw JSON text into the Telegram subclass chosen by its "tlgType" value.
 */
public class MessageParser 
{
	private static final String TAG = MessageParser.class.getSimpleName();

	/**
	 * Holds only the outcome of the latest parse, so concurrent parse calls on one instance would
	 * overwrite each other's result.
	 */
	private Telegram message = null;
	
	public Telegram getMessage()
	{
		return this.message;
	}

	public boolean parse(String messageData)
	{
		// Cleared first, so a failed parse never leaves the previous telegram visible through
		// getMessage.
		this.message = null;
	
		try
		{
			JSONObject json = new JSONObject(messageData);
			// A missing tlgType key raises JSONException, and an unknown value makes fromValue
			// raise InvalidStateException. Both are caught below and make parse return false.
			MessageType type = MessageType.fromValue(json.getString("tlgType"));

			// TLG_TYPE_NONE has no case, so the type "none" leaves message null and parse returns
			// false. For example, {"tlgType":"position", ...} selects TLG_TYPE_POSITION and builds
			// a PositionMessage from the whole object.
			switch ( type )
			{
				case TLG_TYPE_CONNECT_REQ:
					this.message = new ConnectRequest(json);
					break;

				case TLG_TYPE_CONNECT_REP:
					this.message = new ConnectReplyMessage(json);
					break;

				case TLG_TYPE_LOGIN_REQ:
					this.message = new LoginRequest(json);
					break;

				case TLG_TYPE_LOGIN_REP:
					this.message = new LoginReply(json);
					break;

				case TLG_TYPE_MESSAGE:
					this.message = new TextMessage(json);
					break;

				case TLG_TYPE_POSITION:
					this.message = new PositionMessage(json);
					break;

				case TLG_TYPE_STATUS_REQ:
					this.message = new StatusRequest(json);
					break;

				case TLG_TYPE_STATUS_REP:
					this.message = new StatusReport(json);
					break;

				case TLG_TYPE_ASSIGNMENT:
					this.message = new AssignmentMessage(json);
					break;

				case TLG_TYPE_OPTION_REQ:
					this.message = new OptionRequest(json);
					break;

				case TLG_TYPE_ASSIGNMENT_REP:
					this.message = new AssignmentReplyMessage(json);
					break;

				case TLG_TYPE_MESSAGE_REP:
					this.message = new MessageReply(json);
					break;

				case TLG_TYPE_PERSON_REG:
					this.message = new PersonRegistration(json);
					break;

				case TLG_TYPE_REQUEST:
					this.message = new RequestMessage(json);	
					break;

				case TLG_TYPE_REGISTER:
					this.message = new RegisterMessage(json);
					break;

				case TLG_TYPE_QUEUEPOS:
					this.message = new QueuePositionResponse(json);
					break;

				case TLG_TYPE_EMPTY_STATUS_REQ:
					this.message = new EmptyStatusRequest(json);
					break;

				case TLG_TYPE_EMPTY_STATUS_REP:
					this.message = new EmptyStatusReply(json);
					break;

				case TLG_TYPE_EMPTY_REQ:
					this.message = new EmptyRequest(json);
					break;

				case TLG_TYPE_EMPTY_RECEIPT:
					this.message = new EmptyReceipt(json);
					break;

				case TLG_TYPE_EMPTY_SHIFT:
					this.message = new EmptyShift(json);
					break;

				case TLG_TYPE_OVERVIEW_REQ:
					this.message = new OverviewRequest(json);
					break;

				case TLG_TYPE_OVERVIEW:
					this.message = new ZoneOverviewResponse(json);
					break;
			}

		}
		catch ( JSONException e)
		{
			e.printStackTrace();
		}
		catch (InvalidStateException e)
		{
			e.printStackTrace();
		}
		return (this.message != null);
	}
	
}
