package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trip wraps a TripData and stores each "trip" key in a TripData field of a different name, e.g.
 * "tripPrice" goes to setMinLength and "tripRef" to setRowSpan.
 */
public class Trip extends Object 
{

    private TripData	data = new TripData();
    
    public TripData getData() 
    {
    	return this.data;
    }

	/**
	 * Reads the "trip" sub-object. "info", "timeoutAutoNo", "showInfo" and "tripRef" are required.
	 * A missing one throws JSONException, which is printed and stops the read, so the fields after
	 * it keep their previous values.
	 */
	public void fromJson(JSONObject json)
	{
		try
		{
			JSONObject subobj = json.getJSONObject("trip");

			this.data.setText(subobj.getString("info"));
			this.data.setPosition(subobj.getInt("timeoutAutoNo"));
			this.data.setRequired(subobj.getBoolean("showInfo"));
			this.data.setRowSpan(subobj.getInt("tripRef"));

			// A missing "answerType" defaults to the yes/no type's value.
			String answerStr = subobj.optString("answerType", TripAnswerType.ANSWER_TYPE_YESNO.getValue());
			this.data.setAnswerType(TripAnswerType.fromValue(answerStr));
		
			// Optional numbers default to 0 and optional strings to "". These are the same values
			// toJson leaves out, so an omitted key reads back unchanged.
			this.data.setMinLength(subobj.optInt("tripPrice", 0));
			this.data.setMaxLength(subobj.optInt("fromDistrict", 0));
			this.data.setMinValue(subobj.optInt("toDistrict", 0));
			this.data.setMaxValue(subobj.optInt("snlTime", 0));
			this.data.setHint(subobj.optString("callback", ""));
			this.data.setPlaceholder(subobj.optString("comment", ""));
			this.data.setColumnSpan(subobj.optInt("accountNo", 0));
			
			this.data.setOffsetX(subobj.optInt("tariff", 0));
			this.data.setOffsetY(subobj.optInt("applId", 0));
			this.data.setWidthPercent(subobj.optInt("maxPrice", 0));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		} 
		catch (InvalidStateException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Adds the "trip" sub-object to the given json and returns that same object. It is attached
	 * last, so a JSONException leaves json without a "trip" key.
	 */
	public JSONObject toJson(JSONObject json)
	{
		try
		{
			JSONObject subobj = new JSONObject();
			subobj.put("info", this.data.getText());
            subobj.put("timeoutAutoNo", this.data.getPosition());
			subobj.put("answerType", this.data.getAnswerType());
			subobj.put("showInfo", this.data.isRequired());
			subobj.put("tripRef", this.data.getRowSpan());
			
			// A value of 0 or "" is treated as absent and not written, so a real zero is never
			// sent.
			if ( this.data.getMinLength() != 0 )
			subobj.put("tripPrice", this.data.getMinLength());

			if ( this.data.getMaxLength() != 0 )
			subobj.put("fromDistrict", this.data.getMaxLength());

			if ( this.data.getMinValue() != 0 )
			subobj.put("toDistrict", this.data.getMinValue());
	
			if ( this.data.getMaxValue() != 0 )
			subobj.put("snlTime", this.data.getMaxValue());

			// Hint and placeholder must not be null here, since equals on null throws an uncaught
			// NullPointerException.
			if ( this.data.getHint().equals("") == false )
			subobj.put("callback", this.data.getHint());
	
			if ( this.data.getPlaceholder().equals("") == false )
			subobj.put("comment", this.data.getPlaceholder());
			
			if ( this.data.getColumnSpan() != 0 )
			subobj.put("accountNo", this.data.getColumnSpan());
			
			if ( this.data.getOffsetX() != 0 )
			subobj.put("tariff", this.data.getOffsetX());
			
			if ( this.data.getOffsetY() != 0 )
			subobj.put("applId", this.data.getOffsetY());

			if ( this.data.getWidthPercent() != 0 )
			subobj.put("maxPrice", this.data.getWidthPercent());

			json.put("trip", subobj);
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
        return json;
	}

	/**
	 * Labels each value with its JSON key, not its TripData field name. The answer type must not
	 * be null.
	 */
	public String toString()
	{
		String outstr = "trip> ";
		outstr += "info: " + this.data.getText() + ", ";
		outstr += "timeoutAutoNo: " + this.data.getPosition() + ", ";
		outstr += "answerType: " + this.data.getAnswerType().getValue() + ", ";
		outstr += "showInfo: " + this.data.isRequired() + ", ";
		outstr += "tripPrice: " + this.data.getMinLength() + ", ";
		outstr += "fromDistrict: " + this.data.getMaxLength() + ", ";
		outstr += "toDistrict: " + this.data.getMinValue() + ", ";
		outstr += "snlTime: " + this.data.getMaxValue() + ", ";
		outstr += "callback: " + this.data.getHint() + ", ";
        outstr += "comment: " + this.data.getPlaceholder() + ", ";
		outstr += "accountNo: " + this.data.getColumnSpan() + ", ";
        outstr += "tripRef: " + this.data.getRowSpan() + ", ";
        outstr += "tariff: " + this.data.getOffsetX() + ", ";
        outstr += "applId: " + this.data.getOffsetY() + ", ";
        outstr += "maxPrice: " + this.data.getWidthPercent();
		return outstr;
	}
	
}
