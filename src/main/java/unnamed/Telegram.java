/*
 * Base of the JSON messages. Received ones are built from a JSONObject and keep its text in json.
 * Outgoing ones are built from a type and sequence and serialised through buildJson, which
 * subclasses extend. Parse errors are printed and leave the defaults in place.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base message holding the header keys "tlgType" and "tlgSeq" and an optional "position".
 */
public class Telegram 
{
	protected MessageType	type = MessageType.TLG_TYPE_NONE;
	protected int 			seq = 0;
    /**
     * Raw text of a received message, empty for outgoing ones; toJsonString never reads it and
     * rebuilds the text from the fields.
     */
    protected String		json;
	protected Position		position = null;

	/**
	 * For outgoing messages: the raw json is empty and there is no position until setPosition.
	 */
	protected Telegram(MessageType type, int seq)
	{
		this.type = type;
		this.seq = seq;
		this.json = "";
		this.position = null;
	}
	
	public Telegram(MessageType type, JSONObject json)
	{
		// Keeps the received text. It is set before the try, so it survives a missing "tlgSeq".
		this.json = json.toString();

		try
		{				
			// type is set before "tlgSeq" is read, so it is correct even when seq stays 0 on
			// failure.
			this.type = type;
			this.seq = json.getInt("tlgSeq");
			
			if ( json.has("position") )
			{
				this.position = new Position();
				// fromJson is given the whole message object, not the "position" value, so
				// Position reads its own key from it.
				this.position.fromJson(json);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
	
	public void setPosition(Position position)
	{
		this.position = position;
	}

	public void setSeq(int seq)
	{
		this.seq = seq;
	}

	public String toJsonString()
	{
		// Rebuilds the text from the current fields on every call, so setSeq or setPosition after
		// construction is reflected.
		return this.buildJson().toString();
	}

	public MessageType getType()
	{
		return this.type;
	}
	
	public int getSeq()
	{
		return this.seq;
	}
	
	/**
	 * Subclasses start from this object and add their own keys.
	 */
	protected JSONObject buildJson()
	{
		JSONObject json = new JSONObject();
		try
		{
			json.put("tlgType", this.type.getValue());
			json.put("tlgSeq", this.seq);

			// The key is written only when a position is set, which matches the has("position")
			// check on receipt.
			if ( this.position != null )
			json.put("position", this.position.toJson());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return json;
	}
	
	public String toString()
	{
		String outstr = "type: " + this.type.getValue() + ", tlgSeq : " + this.seq;
		if ( this.position != null )
		outstr += ", position> " + this.position.toString();
		return outstr;
	}
	
}
