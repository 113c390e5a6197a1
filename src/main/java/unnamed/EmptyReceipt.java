/*
 * Wraps a receipt telegram whose only field beyond the base telegram is an integer id, read from
 * and written to the JSON key "id".
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyReceipt extends Telegram {
	private int receiptId;

	public EmptyReceipt(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_EMPTY_RECEIPT, jsonData);

		try {
			// A missing or non-numeric id is printed as a stack trace and leaves receiptId at 0.
			receiptId = jsonData.getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getId() {
		return receiptId;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("id", receiptId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}

	@Override
	public String toString() {
		String message = super.toString();
		message += ", id: " + receiptId;
		return message;
	}
}
