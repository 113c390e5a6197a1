/*
 * Carries the reply to an assignment: a trip reference and a TripAnswer. One constructor starts an
 * outgoing reply from a sequence number with tripRef 0 and answer no, which the setters then fill
 * in. The other constructor reads both values from received JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignmentReplyMessage extends Telegram
{
	private int 		tripRef = 0;
	private TripAnswer	answer = TripAnswer.ANSWER_NO;
	
	public AssignmentReplyMessage(int seq)
	{
		super(MessageType.TLG_TYPE_ASSIGNMENT_REP, seq);
        this.tripRef = 0;
		this.answer = TripAnswer.ANSWER_NO;
	}
	
	public AssignmentReplyMessage(JSONObject json)
	{
		super(MessageType.TLG_TYPE_ASSIGNMENT_REP, json);

		try
		{
			// If tripRef is missing, the trace is printed and both fields keep 0 and ANSWER_NO. If
			// only the answer is missing, tripRef is kept and the answer stays ANSWER_NO.
			this.tripRef = json.getInt("tripRef");
			this.answer = TripAnswer.fromValue(json.getString("answer"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setTripRef(int tripRef)
	{
		this.tripRef = tripRef;
	}
	
	public void setAnswer(TripAnswer answer)
	{
		this.answer = answer;
	}
	
	public String toJsonString()
	{
		JSONObject json = super.buildJson();

		try
		{
			json.put("tripRef", this.tripRef);
			json.put("answer", this.answer.toString());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return json.toString();
	}

	public String toString()
	{
		String outstr = super.toString();
		outstr += ", tripRef: " + this.tripRef;
		outstr += ", answer: " + this.answer.toString();
		return outstr;
	}
	
}
