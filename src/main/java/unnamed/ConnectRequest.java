/*
 * Builds or parses a connect-request telegram that carries integer lists of protocol versions,
 * compressions and encryptions, a text encoding and two acknowledgement flags. The tag-number
 * constructor starts with empty lists, ISO-8859-1 and both flags false. The JSON constructor
 * starts from the same values and then overwrites them from the received keys. toJsonString adds
 * these fields to the base JSON from buildJson and leaves out the encoding and flags while they
 * hold those starting values, so the JSON constructor gets them back unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectRequest extends Telegram {

	/**
	 * These are raw lists, but toJsonString and toString read their items as Integer, so every
	 * list set here must hold only Integers or those methods throw ClassCastException.
	 */
	private List protocolVersions;
	private List compressions;
	private List encryptions;
	private Encoding encoding;
	private boolean willAck;
	private boolean wantAck;

	public ConnectRequest(int tagno) {
		super(MessageType.TLG_TYPE_CONNECT_REQ, tagno);
		protocolVersions = new ArrayList();
		compressions = new ArrayList();
		encryptions = new ArrayList();
		encoding = Encoding.ISO_8859_1;
		willAck = false;
		wantAck = false;
	}

	public ConnectRequest(JSONObject jsonData) {
		super(MessageType.TLG_TYPE_CONNECT_REQ, jsonData);
		int count;
		protocolVersions = new ArrayList();
		compressions = new ArrayList();
		encryptions = new ArrayList();
		encoding = Encoding.ISO_8859_1;
		willAck = false;
		wantAck = false;

		// The three arrays are required and are read in order, so a missing one stops parsing
		// there and every later field keeps the default set above.
		try {
			JSONArray jArray = jsonData.getJSONArray("protocolVersions");
			for (count = 0; count < jArray.length(); count++) {
				protocolVersions.add(jArray.getInt(count));
			}
			jArray = jsonData.getJSONArray("compressions");
			for (count = 0; count < jArray.length(); count++) {
				compressions.add(jArray.getInt(count));
			}
			jArray = jsonData.getJSONArray("encryptions");
			for (count = 0; count < jArray.length(); count++) {
				encryptions.add(jArray.getInt(count));
			}
			// An absent or unrecognised encoding falls back to ISO-8859-1 through
			// Encoding.fromCode.
			encoding = Encoding.fromCode(jsonData.optString("encoding", ""));
			willAck = jsonData.optBoolean("willAck", false);
			wantAck = jsonData.optBoolean("wantAck", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setEncoding(Encoding encoding) {
		this.encoding = encoding;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in the output.
	 */
	public void setProtocolVersions(List protocolVersions) {
		this.protocolVersions = protocolVersions;
	}

	public void setWillAck(boolean willAck) {
		this.willAck = willAck;
	}

	public void setCompressions(List compressions) {
		this.compressions = compressions;
	}

	public void setWantAck(boolean wantAck) {
		this.wantAck = wantAck;
	}

	public void setEncryptions(List encryptions) {
		this.encryptions = encryptions;
	}

	@Override
	public String toJsonString() {
		JSONObject jsonData = super.buildJson();

		JSONArray jArray = new JSONArray();
		for (Integer item : (List<Integer>) protocolVersions) {
			jArray.put(item.intValue());
		}

		JSONArray jArrayCompressions = new JSONArray();
		for (Integer item : (List<Integer>) compressions) {
			jArrayCompressions.put(item.intValue());
		}

		JSONArray jArrayEncryptions = new JSONArray();
		for (Integer item : (List<Integer>) encryptions) {
			jArrayEncryptions.put(item.intValue());
		}

		try {
			jsonData.put("protocolVersions", jArray);
			jsonData.put("compressions", jArrayCompressions);
			jsonData.put("encryptions", jArrayEncryptions);
			// Default values are not written, because the parsing constructor restores them when
			// the keys are missing.
			if (encoding != Encoding.ISO_8859_1)
				jsonData.put("encoding", encoding.toString());
			if (willAck == true)
				jsonData.put("willAck", willAck);
			if (wantAck == true)
				jsonData.put("wantAck", wantAck);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonData.toString();
	}

	@Override
	public String toString() {
		// Each list item is followed by ", ", so every list ends with a separator before the next
		// label.
		String message = super.toString() + " ";
		message += "protocolVersions: ";
		for (int item: (List<Integer>)protocolVersions)
			message += item + ", ";
		message += "compressions: ";
		for (int item: (List<Integer>)compressions)
			message += item + ", ";
		message += "encryptions: ";
		for (int item: (List<Integer>)encryptions)
			message += item + ", ";
		message += "encoding" + encoding.toString() + ", ";
		message += "willAck" + willAck + ", ";
		message += "wantAck" + wantAck;
		return message;
	}
}
