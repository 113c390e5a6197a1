/*
 * Carries one text message in both directions. The constructor reads its fields from received JSON
 * on top of the Telegram header, and toJsonString writes them back after buildJson's header keys.
 * toString gives a one-line dump for logs.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text message telegram with an id, a buffer, the message body, an optional subject and the kind
 * of answer expected.
 */
public class TextMessage extends Telegram {
	private static final String TAG = TextMessage.class.getSimpleName();

	private String buffer;
	private int messageId;
	private String message;
	private String subject;
	private MessageAnswerType answerType;

	/**
	 * buffer, id and message are required, in that order. A missing one aborts parsing and leaves
	 * subject and answerType at their defaults too.
	 */
	public TextMessage(JSONObject jsonData) {
		// super parses tlgSeq and position from the same object first, so those are set even when
		// the keys below are missing.
		super(MessageType.TLG_TYPE_MESSAGE, jsonData);
		// Explicit defaults mean a parse failure leaves empty strings, 0 and ANSWER_TYPE_NONE
		// rather than null fields.
		buffer = "";
		messageId = 0;
		message = "";
		subject = "";
		answerType = MessageAnswerType.ANSWER_TYPE_NONE;
			
		try {
			buffer = jsonData.getString("buffer");
			messageId = jsonData.getInt("id");
			message = jsonData.getString("message");
			// optString gives "" for a missing subject, so an absent key never leaves subject
			// null.
			subject = jsonData.optString("subject", "");
			// An absent or unrecognised answer type, compared case-insensitively, becomes
			// ANSWER_TYPE_NONE.
			answerType = MessageAnswerType.fromString(jsonData.optString("answerType", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getBuffer() {
		return buffer;
	}

	public int getMessageId() {
		return messageId;
	}

	public String getMessage() {
		return message;
	}

	public MessageAnswerType getAnswerType() {
		return answerType;
	}			

	@Override
	public String toJsonString() {
		// Only toJsonString is overridden, not buildJson, so any other caller of buildJson gets
		// just the header keys without the message fields.
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("buffer", buffer);
			jsonData.put("id", messageId);
			jsonData.put("message", message);
			// An empty subject and the "none" answer type are left out. The constructor restores
			// both defaults when the keys are absent.
			if(!subject.equals(""))
				jsonData.put("subject", subject);
			if(answerType!=MessageAnswerType.ANSWER_TYPE_NONE)
				jsonData.put("answerType", answerType.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}
	
	public String getSubject() {
		return subject;
	}
	
	@Override
	public String toString() {
		String message = super.toString();
		message += ", buffer: " + buffer;
		message += ", id: " + messageId;
		message += ", subject: " + this.subject;
		message += ", message: " + this.message;
		// This same toString form is what toJsonString writes under "answerType".
		message += ", answerType: " + answerType.toString();
		return message;
	}
}
