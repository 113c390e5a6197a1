/*
 * Moves one geographic fix between a LocationData and the JSON position fields. fromJson requires
 * latitude, longitude and provider, and uses 0.0 for any of the four optional numbers that is
 * absent. toJson always writes the three required fields but writes each optional one only when it
 * is non-zero, so an exact 0.0 is omitted and still reads back as 0.0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads from the "position" sub-object, but toJson returns the bare fields; Telegram nests them
 * under "position".
 */
public class Position extends Object
{
	/**
	 * Created in the constructor and then filled in place by fromJson, so getData returns the same
	 * object across calls.
	 */
	private LocationData data = null;
	
	public Position()
	{
		this.data = new LocationData();
    }
	
	public LocationData getData()
	{
		return this.data;
	}

	public void fromJson(JSONObject json)
	{
		try
		{
			// A missing position object or required field stops the reads at that point. Fields
			// already set keep their new values, and the rest keep what LocationData held before.
			JSONObject subobj = json.getJSONObject("position");
			
			this.data.setLatitude(subobj.getDouble("latitude"));
			this.data.setLongitude(subobj.getDouble("longitude"));
			this.data.setProvider(subobj.getString("provider"));
			this.data.setAccuracy(subobj.optDouble("accuracy", 0.0));
			this.data.setAltitude(subobj.optDouble("altitude", 0.0));
			// The JSON key is velocity, while the LocationData field is speed.
			this.data.setSpeed(subobj.optDouble("velocity", 0.0));
			this.data.setBearing(subobj.optDouble("bearing", 0.0));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public JSONObject toJson()
	{	
		JSONObject json = new JSONObject();
        try
		{
			json.put("latitude", this.data.getLatitude());
			json.put("longitude", this.data.getLongitude());
			json.put("provider", this.data.getProvider());
			
			if ( this.data.getAccuracy() != 0.0 )
			json.put("accuracy", this.data.getAccuracy());
			
			if ( this.data.getAltitude() != 0.0 )
			json.put("altitude", this.data.getAltitude());
			
			if ( this.data.getSpeed() != 0.0 )
			json.put("velocity", this.data.getSpeed());

			if ( this.data.getBearing() != 0.0 )
			json.put("bearing", this.data.getBearing());
        }
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return json;
	}

	public String toString()
	{
		String outstr = "latitude: " + this.data.getLatitude(); 
		outstr += ", longitude: " + this.data.getLongitude();
		outstr += ", provider: " + this.data.getProvider();
		outstr += ", accuracy: " + this.data.getAccuracy();
		outstr += ", altitude: " + this.data.getAltitude();
		outstr += ", velocity: " + this.data.getSpeed();
		outstr += ", bearing: " + this.data.getBearing();
		return outstr;
	}
}
