/*
 * Represents the connect reply telegram, with protocol version, compression, encryption and an
 * optional booking string. It is built only from received JSON, and toJsonString writes the same
 * keys back onto the base header JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectReplyMessage extends Telegram
{
	private int			protocolVersion = 0;
	private int			compression = 0;
	private int			encryption = 0;
	private String		booking = "";

	public ConnectReplyMessage(JSONObject json)
	{
		super(MessageType.TLG_TYPE_CONNECT_REP, json);
        
		try
		{
			// The three integers are required and are read in this order. A missing one stops the
			// block, so it and every later field keep their defaults (0, 0, 0 and an empty
			// booking). Booking alone falls back to an empty string when it is absent.
			this.protocolVersion = json.getInt("protocolVersion");
			this.compression = json.getInt("compression");
			this.encryption = json.getInt("encryption");
			this.booking = json.optString("booking", "");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public int getProtocolVersion()
	{
		return this.protocolVersion;
	}
	
	public int getCompression()
	{
		return this.compression;
	}
	
	public int getEncryption()
	{
		return this.encryption;
	}
	
	public String getBooking()
	{
		return this.booking;
	}

	public String toJsonString()
	{
		JSONObject json = super.buildJson();
		try
		{
			json.put("protocolVersion", this.protocolVersion);
			json.put("compression", this.compression);
			json.put("encryption", this.encryption);
			
			if ( this.booking != "" )
			json.put("booking", this.booking);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return json.toString();
	}
	
	public String toString()
	{
		String outstr = super.toString() + ", ";
		outstr += ", protocolVersion: " + this.protocolVersion;
		outstr += ", compression: " + this.compression;
		outstr += ", encryption: " + this.encryption;
		outstr += ", booking: " + this.booking;
		return outstr;
	}
	
}
