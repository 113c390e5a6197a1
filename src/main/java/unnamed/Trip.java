/*
 * Converts the nested trip object of an assignment between JSON and a TripData. fromJson needs
 * info, timeoutAutoNo, showInfo and tripRef; it defaults answerType to the yes/no type and every
 * other key to 0 or an empty string. toJson always writes the required keys and answerType, and
 * writes each optional key only when it differs from that default. The result goes under "trip" in
 * the object passed in, which is also returned, so the call fits into a chain on a shared message
 * object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Trip wraps a TripData and stores each "trip" key in the TripData field of that name, except
 * "info" (text), "snlTime" (maxValue) and "applId" (offsetY).
 */
public class Trip extends Object 
{

    /**
     * Initialised at declaration, so a Trip built without JSON still has data. fromJson updates
     * this object in place and never replaces it.
     */
    private TripData	data = new TripData();
    
    public TripData getData() 
    {
    	return this.data;
    }

	public void fromJson(JSONObject json)
	{
		try
		{
			JSONObject subobj = json.getJSONObject("trip");

			// The four required keys are read first. If one is missing, the JSONException skips
			// every later read, so answerType and all optional fields keep their previous values.
			this.data.setText(subobj.getString("info"));
			this.data.setTimeoutAutoNo(subobj.getInt("timeoutAutoNo"));
			this.data.setShowInfo(subobj.getBoolean("showInfo"));
			this.data.setTripRef(subobj.getInt("tripRef"));

			// Because the default is the yes/no type's own string, an absent key yields
			// ANSWER_TYPE_YESNO. If the lookup raises InvalidStateException, the optional fields
			// below are skipped.
			String answerStr = subobj.optString("answerType", TripAnswerType.ANSWER_TYPE_YESNO.getValue());
			this.data.setAnswerType(TripAnswerType.fromValue(answerStr));
		
			this.data.setTripPrice(subobj.optInt("tripPrice", 0));
			this.data.setFromDistrict(subobj.optInt("fromDistrict", 0));
			this.data.setToDistrict(subobj.optInt("toDistrict", 0));
			this.data.setMaxValue(subobj.optInt("snlTime", 0));
			this.data.setCallback(subobj.optString("callback", ""));
			this.data.setComment(subobj.optString("comment", ""));
			this.data.setAccountNo(subobj.optInt("accountNo", 0));
			
			this.data.setTariff(subobj.optInt("tariff", 0));
			this.data.setOffsetY(subobj.optInt("applId", 0));
			this.data.setMaxPrice(subobj.optInt("maxPrice", 0));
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

	public JSONObject toJson(JSONObject json)
	{
		try
		{
			JSONObject subobj = new JSONObject();
			subobj.put("info", this.data.getText());
            subobj.put("timeoutAutoNo", this.data.getTimeoutAutoNo());
			subobj.put("answerType", this.data.getAnswerType());
			subobj.put("showInfo", this.data.isShowInfo());
			subobj.put("tripRef", this.data.getTripRef());
			
			// Zero stands for absent in each numeric optional field, so a real value of 0 is never
			// sent, and fromJson reads it back as 0 anyway.
			if ( this.data.getTripPrice() != 0 )
			subobj.put("tripPrice", this.data.getTripPrice());

			if ( this.data.getFromDistrict() != 0 )
			subobj.put("fromDistrict", this.data.getFromDistrict());

			if ( this.data.getToDistrict() != 0 )
			subobj.put("toDistrict", this.data.getToDistrict());
	
			if ( this.data.getMaxValue() != 0 )
			subobj.put("snlTime", this.data.getMaxValue());

			// Callback and comment must not be null here, since equals on null throws an uncaught
			// NullPointerException.
			if ( this.data.getCallback().equals("") == false )
			subobj.put("callback", this.data.getCallback());
	
			if ( this.data.getComment().equals("") == false )
			subobj.put("comment", this.data.getComment());
			
			if ( this.data.getAccountNo() != 0 )
			subobj.put("accountNo", this.data.getAccountNo());
			
			if ( this.data.getTariff() != 0 )
			subobj.put("tariff", this.data.getTariff());
			
			if ( this.data.getOffsetY() != 0 )
			subobj.put("applId", this.data.getOffsetY());

			if ( this.data.getMaxPrice() != 0 )
			subobj.put("maxPrice", this.data.getMaxPrice());

			// Putting the finished sub-object replaces any earlier trip key in the shared object.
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
		outstr += "timeoutAutoNo: " + this.data.getTimeoutAutoNo() + ", ";
		outstr += "answerType: " + this.data.getAnswerType().getValue() + ", ";
		outstr += "showInfo: " + this.data.isShowInfo() + ", ";
		outstr += "tripPrice: " + this.data.getTripPrice() + ", ";
		outstr += "fromDistrict: " + this.data.getFromDistrict() + ", ";
		outstr += "toDistrict: " + this.data.getToDistrict() + ", ";
		outstr += "snlTime: " + this.data.getMaxValue() + ", ";
		outstr += "callback: " + this.data.getCallback() + ", ";
        outstr += "comment: " + this.data.getComment() + ", ";
		outstr += "accountNo: " + this.data.getAccountNo() + ", ";
        outstr += "tripRef: " + this.data.getTripRef() + ", ";
        outstr += "tariff: " + this.data.getTariff() + ", ";
        outstr += "applId: " + this.data.getOffsetY() + ", ";
        outstr += "maxPrice: " + this.data.getMaxPrice();
		return outstr;
	}
	
}
