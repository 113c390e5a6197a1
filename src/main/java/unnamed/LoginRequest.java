/*
 * Holds a login request telegram made of a driver id, device and vehicle identifiers and optional
 * credentials. It is built either from a tag number plus setters or from received JSON. The
 * required keys are driverId, unitId, osVersion, deviceName, regno and pelvoviaDevice. pin,
 * licenseno, macId and carno are optional: toJsonString leaves them out when they are empty or
 * zero, and the JSON constructor then reads them back as those defaults.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest extends Telegram {

	/**
	 * These initialisers give every string field a non-null empty value, which the equals checks
	 * in toJsonString depend on unless a setter later passes null.
	 */
	private int driverId = 0;
	private String pin = "";
	private String licenseNo = "";
	private String unitId = "";
	private String macId = "";
	private String osVersion = "";
	private String deviceName = "";
	private int carno = 0;
	private String regno = "";
	private String pelvoviaDevice = "";


	public LoginRequest(int tagno) {
		super(MessageType.TLG_TYPE_LOGIN_REQ, tagno);
		// These assignments repeat the initialiser values, and osVersion keeps its initialiser
		// value.
		driverId = 0;
		pin = "";
		licenseNo = "";
		unitId = "";
		macId = "";
		deviceName = "";
		carno = 0;
		regno = "";
		pelvoviaDevice = "";		
	}

	public LoginRequest(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_LOGIN_REQ, jsonData);
		
		try {
			// The six required keys are read first, so the first missing one skips everything
			// after it, optional keys included, and those keep their initialiser defaults.
			driverId = jsonData.getInt("driverId");
			unitId = jsonData.getString("unitId");
			osVersion = jsonData.getString("osVersion");
			deviceName = jsonData.getString("deviceName");
			regno = jsonData.getString("regno");
			pelvoviaDevice = jsonData.getString("pelvoviaDevice");
			pin = jsonData.optString("pin", "");
			licenseNo = jsonData.optString("licenseno", "");
			macId = jsonData.optString("macId", "");
			carno = jsonData.optInt("carno", 0);	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}	
		
	public void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public void setUnitId(String unitId) {
		this.unitId = unitId;
	}

	public void setMacId(String macId) {
		this.macId = macId;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		try {
			jsonData.put("driverId", driverId);
			jsonData.put("unitId", unitId);
			jsonData.put("osVersion", osVersion);
			jsonData.put("deviceName", deviceName);
			jsonData.put("regno", regno);
			jsonData.put("pelvoviaDevice", pelvoviaDevice);
			if(!pin.equals(""))
				jsonData.put("pin", pin);
			if(!licenseNo.equals(""))
				jsonData.put("licenseno", licenseNo);
			if(!macId.equals(""))
				jsonData.put("macId", macId);
			if(carno!=0)
				jsonData.put("carno", carno);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonData.toString();
	}	
		
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setRegno(String regno) {
		this.regno = regno;
	}

	public void setPelvoviaDevice(String pelvoviaDevice) {
		this.pelvoviaDevice = pelvoviaDevice;
	}
	
	/**
	 * Lists all ten fields, including the empty or zero ones that toJsonString leaves out.
	 */
	@Override
	public String toString() {
		String message = super.toString() + " ";
		message += "driverId: " + driverId + ", ";
		message += "pin: " + pin + ", ";
		message += "licenseno: " + licenseNo + ", ";
		message += "unitId: " + unitId + ", ";
		message += "macId: " + macId + ", ";
		message += "osVersion: " + osVersion + ", ";
		message += "deviceName: " + deviceName + ", ";
		message += "carno: " + carno + ", ";
		message += "regno: " + regno + ", ";
		message += "pelvoviaDevice: " + pelvoviaDevice;		
		return message;
	}
}
