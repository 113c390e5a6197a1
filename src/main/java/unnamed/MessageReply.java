/*
 * Carries a reply to a message: an integer id and an Answer that is written as its lower-case
 * code.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReply extends Telegram {
	/**
	 * The JSON constructor keeps these starting values for any key it fails to read.
	 */
	private int id = 0;
	private Answer answer = Answer.ANSWER_NO;

	public MessageReply(int tagno) {
		super(MessageType.TLG_TYPE_MESSAGE_REP, tagno);
		id = 0;
		answer = Answer.ANSWER_NO;
	}

	public MessageReply(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_MESSAGE_REP, jsonData);
		
		try {
			id = jsonData.getInt("id");
			// fromString ignores case and turns unrecognised text into ANSWER_NO, and a missing id
			// skips this line, so the answer stays ANSWER_NO.
			answer = Answer.fromString(jsonData.getString("answer"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setAnswer(Answer answer) {
		this.answer = answer;
	}
	

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("id", id);
			jsonData.put("answer", answer.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}	
	
	@Override
	public String toString() {
		String message = super.toString();
		message += ", id: " + id;
		message += ", answer: " + answer.toString();
		return message;
	}	
}
