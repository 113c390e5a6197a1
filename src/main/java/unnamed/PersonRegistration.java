/*
 * Person-registration telegram that adds a booking reference, a booking sequence, an action and a
 * trip reference to the Telegram header. The sequence constructor sets the three numbers to zero
 * and the action to cancel. The JSON constructor reads the same four keys that toJsonString
 * writes, so these fields round-trip. toString appends the same four values to the header text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A person registration
 */
public class PersonRegistration extends Telegram {
	private int bookRef;
	private int bookSeq;
	private PersonAction action = PersonAction.ACTION_CANCEL;
	private int tripRef;
	
	public PersonRegistration(int sequence){
		super(MessageType.TLG_TYPE_PERSON_REG, sequence);
		this.bookRef = 0;
		this.bookSeq = 0;
		this.action = PersonAction.ACTION_CANCEL;
		this.tripRef = 0;
	}
	
	public PersonRegistration(JSONObject json){
		super(MessageType.TLG_TYPE_PERSON_REG, json);
		// All four keys are required; the first missing one aborts the rest, which keep zero and
		// the cancel action.
		try {
			this.bookRef = json.getInt("bookRef");
			this.bookSeq = json.getInt("bookSeq");
			// An unknown action label becomes ACTION_CANCEL instead of throwing, so only a missing
			// key or a non-numeric number stops the parse.
			this.action = PersonAction.parse(json.getString("action"));
			this.tripRef = json.getInt("tripRef");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public void setBookRef(int bookRef) {
		this.bookRef = bookRef;
	}

	public void setAction(PersonAction action) {
		this.action = action;
	}

	public void setBookSeq(int bookSeq) {
		this.bookSeq = bookSeq;
	}

	public void setTripRef(int tripRef) {
		this.tripRef = tripRef;
	}
	
	@Override
	public String toJsonString() {
		JSONObject mainObj = super.buildJson();
		try {
			// All four keys are written every time, so the receiving constructor always finds the
			// keys it requires.
			mainObj.put("bookRef", this.bookRef);
			mainObj.put("bookSeq", this.bookSeq);
			mainObj.put("action", this.action.toString());
			mainObj.put("tripRef", this.tripRef);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return mainObj.toString();
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result += ", bookRef: " + this.bookRef;
		result += ", bookSeq: " + this.bookSeq;
		result += ", action: " + this.action.toString();
		result += ", tripRef: " + this.tripRef;
		
		return result;
	}
}
