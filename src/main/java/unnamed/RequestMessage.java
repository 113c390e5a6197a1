/*
 * Request telegram holding a request type, a numeric type code and a list of string parameters. A
 * request type other than TYPE_NONE is sent as its label under "type". With TYPE_NONE, the type
 * code is sent there as a decimal string instead. Both the JSON output and toString walk params in
 * order and cast each element to String.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request message
 */
public class RequestMessage extends Telegram {
	private RequestType requestType;
	private int typeCode;
	private List params;
	
	public RequestMessage(int sequence) {
		super(MessageType.TLG_TYPE_REQUEST, sequence);
		this.requestType = RequestType.TYPE_NONE;
		// -1 stands for no numeric code. It goes out as "-1" unless a request type is set.
		this.typeCode = -1;
		this.params = new ArrayList<String>();
	}

	public RequestMessage(JSONObject json) {
		super(MessageType.TLG_TYPE_REQUEST, json);
		try {
			// A numeric type is kept as typeCode; a label leaves it 0.
			this.typeCode = json.optInt("type");
			// Numeric text matches no label, so a received "7" gives typeCode 7 with TYPE_NONE,
			// and re-serialising sends "7" again.
			this.requestType = RequestType.parse(json.getString("type"));
			this.params = new ArrayList<String>();
			// params is required. If it is missing, the list created just above stays empty.
			JSONArray paramsArr = json.getJSONArray("params");
			for(int index = 0; index < paramsArr.length(); index++){
				this.params.add(paramsArr.getString(index));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void setTypeCode(int typeCode) {
		this.typeCode = typeCode;
	}

	public void setType(RequestType type) {
		this.requestType = type;
	}

	public void setParams(List params) {
		this.params = params;
	}
	
	@Override
	public String toJsonString() {
		JSONObject masterObj = buildJson();
		JSONArray paramsArr = new JSONArray();
		for (Iterator iterator = params.iterator(); iterator.hasNext();) {
			String param = (String) iterator.next();
			paramsArr.put(param);
		}
		try {
			if (requestType != RequestType.TYPE_NONE)
				masterObj.put("type", requestType.toString());
			else
				masterObj.put("type", Integer.toString(typeCode));
			masterObj.put("params", paramsArr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return masterObj.toString();
	}
	
	@Override
	public String toString() {
		// The header and the request part are separated by " > " rather than a comma.
		String result = super.toString() + " > ";
		if (requestType != RequestType.TYPE_NONE)
			result += "type: " + requestType.toString();
		else
			result += "type: " + Integer.toString(typeCode);
		
		for (Iterator iterator = params.iterator(); iterator.hasNext();) {
			result += ", " + (String) iterator.next();
		}
		
		return result;
	}
	
}
