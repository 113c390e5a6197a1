/*
 * Parses a login reply telegram made of a required result string plus an optional message and car
 * number.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginReply extends Telegram {
	private String result;
	private String message;
	private int carno;

	public LoginReply(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_LOGIN_REP, jsonData);
		result = "";
		message = "";
		carno = 0;
			
		try {
			// A missing result is printed as a stack trace and skips the optional reads, so all
			// three fields keep their defaults.
			result = jsonData.getString("result");
			message = jsonData.optString("message", "");
			carno = jsonData.optInt("carno", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public int getCarno() {
		return carno;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("result", result);
			// An empty message and a zero carno are left out, matching the defaults the
			// constructor uses when those keys are absent.
			if(!message.equals(""))
				jsonData.put("message", message);
			if(carno!=0)
				jsonData.put("carno", carno);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}	
	
	@Override
	public String toString() {
		// The local string shadows the field, so the field is read below as this.message.
		String message = super.toString();
		message += ", result: " + result;
		message += ", message: " + this.message;
		message += ", carno: " + carno;
		return message;
	}	
}
