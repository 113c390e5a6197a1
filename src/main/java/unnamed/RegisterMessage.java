/*
 * Register telegram that wraps a DistrictRequest. The JSON constructor copies zone, cause,
 * registerType, four flags, a seconds count and a zone name into the request. toJsonString writes
 * them back under the same keys, and toString prints every key. The wire keys and the setter names
 * differ, so all three methods must keep the same pairing: gpsChange is sent, dataChange is
 * accepted, taxameterChange is processed, distChange is expired, soonAvailableSeconds is retries
 * and zoneName is label.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A register message
 */
public class RegisterMessage extends Telegram {
	private DistrictRequest registerData;
	
	public RegisterMessage(int sequence){
		super(MessageType.TLG_TYPE_REGISTER, sequence);
		this.registerData = new DistrictRequest();
	}

	public RegisterMessage(JSONObject json){
		super(MessageType.TLG_TYPE_REGISTER, json);
		try {
			this.registerData = new DistrictRequest();
			// zone and cause are required. If either is missing, reading stops, and every later
			// field keeps whatever a fresh DistrictRequest holds.
			this.registerData.setDistrictNumber(json.getInt("zone"));
			this.registerData.setType(DistrictRequestType.fromLabel(json.getString("cause")));
			// registerType is optional. When it is absent, an empty string is handed to
			// SelectionMode.fromLabel.
			this.registerData.setMode(SelectionMode.fromLabel(json.optString("registerType","")));
			this.registerData.setSent(json.optBoolean("gpsChange", false));
			this.registerData.setAccepted(json.optBoolean("dataChange", false));
			this.registerData.setProcessed(json.optBoolean("taxameterChange", false));
			this.registerData.setExpired(json.optBoolean("distChange", false));
			this.registerData.setRetries(json.optInt("soonAvailableSeconds", 0));
			this.registerData.setLabel(json.optString("zoneName",""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	public void setRegisterData(DistrictRequest registerData) {
		this.registerData = registerData;
	}
	
	@Override
	public String toJsonString() {
		JSONObject mainObj = super.buildJson();
		try {
			mainObj.put("zone", this.registerData.getDistrictNumber());
			mainObj.put("cause", this.registerData.getType().toString());
			mainObj.put("registerType", this.registerData.getMode().toString());
			// Each flag is written only when it is true, and the count and name only when they are
			// non-zero or non-empty. These conditions match the defaults the constructor uses for
			// absent keys.
			if (this.registerData.isSent())
				mainObj.put("gpsChange", true);
			if (this.registerData.isAccepted())
				mainObj.put("dataChange", true);
			if (this.registerData.isProcessed())
				mainObj.put("taxameterChange", true);
			if (this.registerData.isExpired())
				mainObj.put("distChange", true);
			if (this.registerData.getRetries() != 0)
				mainObj.put("soonAvailableSeconds", this.registerData.getRetries());
			if (!this.registerData.getLabel().equals(""))
				mainObj.put("zoneName", this.registerData.getLabel());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return mainObj.toString();
	}
	
	@Override
	public String toString() {
		String result = super.toString();
		result += ", zone: " + this.registerData.getDistrictNumber();
		result += ", cause: " + this.registerData.getType().toString();
		result += ", registerType: " + this.registerData.getMode().toString();
		result += ", gpsChange: " + this.registerData.isSent();
		result += ", dataChange: " + this.registerData.isAccepted();
		result += ", taxameterChange: " + this.registerData.isProcessed();
		result += ", distChange: " + this.registerData.isExpired();
		result += ", soonAvailableSeconds: " + this.registerData.getRetries();
		result += ", zoneName: " + this.registerData.getLabel();
		
		return result;
	}
}
