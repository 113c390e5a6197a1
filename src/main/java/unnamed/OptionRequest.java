/*
 * Wraps a single configuration option, held as a ConfigEntry, for a telegram. The JSON constructor
 * reads the option's keys into a new entry, and toJsonString writes them back, leaving out default
 * values.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionRequest extends Telegram {
	private ConfigEntry option;
	
	public OptionRequest(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_OPTION_REQ, jsonData);
		int id, user, version, flags;
		String type, value, name;
					
		// id, type, value and version are required. If any is missing, the exception is caught
		// before the ConfigEntry is built, so option stays null and the other methods need a
		// successful parse.
		try {
			id = jsonData.getInt("id");
			type = jsonData.getString("type");
			value = jsonData.getString("value");
			version = jsonData.getInt("version");
			user = jsonData.optInt("user", 0);
			name = jsonData.optString("name", "");
			flags = jsonData.optInt("flags", 0);
			// The seventh argument is always the fixed string "book", while user, name and flags
			// default to 0, "" and 0.
			option = new ConfigEntry(id, user, type, value, version, name, "book", flags);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public ConfigEntry getOption() {
		return option;
	}
	
	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("id", option.getId());
			jsonData.put("type", option.getType());
			jsonData.put("value", option.getValue());
			jsonData.put("version", option.getVersion());
			// A zero user, an empty name and zero flags are left out, matching the defaults the
			// constructor applies.
			if(option.getUser()!=0)
				jsonData.put("user", option.getUser());
			if(!option.getName().equals(""))
				jsonData.put("name", option.getName());
			if(option.getFlags()!=0)
				jsonData.put("flags", option.getFlags());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}
	
	@Override
	public String toString() {
		// This text does not start with super.toString() and ends with a trailing separator.
		String message = "OptionReq > id: " + option.getId() + ", ";	
		message += "user: " + option.getUser() + ", ";	
		message += "type: " + option.getType() + ", ";	
		message += "value: " + option.getValue() + ", ";	
		message += "version: " + option.getVersion() + ", ";	
		message += "name: " + option.getName() + ", ";	
		message += "flags: " + option.getFlags() + ", ";
		return message;
	}
}
