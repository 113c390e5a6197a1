/*
 * Holds a list of Place objects and converts it to and from a JSON object whose "addresses" array
 * carries one object per place. fromJson appends parsed places to the list that getAddresses hands
 * out, toJson writes that same list back under "addresses", and toString prints it one line per
 * place. Both directions use the same key names, and optional fields that sit at their read
 * defaults are omitted again on write.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressList {

    /**
     * Raw list of Place elements, handed out by reference through getAddresses, so callers who add
     * to it change what toJson and toString see.
     */
    private ArrayList addresses;

    public AddressList() {
        addresses = new ArrayList();
    }

    public ArrayList getAddresses() {
        return addresses;
    }

    /**
     * Appends rather than replaces, so calling it twice on one instance doubles the entries.
     * roadName, houseNo, postalCode, city and index are required, while institutionName, comment
     * and sortingOrder fall back to "", "" and 0.
     */
    public void fromJson(JSONObject obj) {
        try {
            JSONArray jsonAddresses = obj.getJSONArray("addresses");

            for(int i = 0; i < jsonAddresses.length(); i++) {
                JSONObject jsonAddress = jsonAddresses.getJSONObject(i);
                Place address = new Place();
                address.setName(jsonAddress.getString("roadName"));
                address.setHouseNo(jsonAddress.getString("houseNo"));
                address.setPostalCode(jsonAddress.getString("postalCode"));
                address.setCity(jsonAddress.getString("city"));
                address.setId(jsonAddress.getInt("index"));
                address.setLabel(jsonAddress.optString("institutionName", ""));
                address.setComment(jsonAddress.optString("comment", ""));
                address.setSortingOrder(jsonAddress.optInt("sortingOrder", 0));
                // Coordinates are set only when a position object is present; otherwise the
                // place's position is left untouched.
                if(jsonAddress.has("position")) {
                    JSONObject jsonPosition = jsonAddress.getJSONObject("position");
                    address.getPosition().setLatitude(jsonPosition.getDouble("latitude"));
                    address.getPosition().setLongitude(jsonPosition.getDouble("longitude"));
                }
                addresses.add(address);
            }
        } catch (JSONException e) {
            // A missing required key or a wrong type ends the loop: places parsed before the bad
            // entry stay in the list and the rest are skipped.
            e.printStackTrace();
        }
    }

    public JSONObject toJson(JSONObject obj) {
        try {
            JSONArray jsonAddresses = new JSONArray();

            for(int i = 0; i < addresses.size(); i++) {
                Place address = (Place)addresses.get(i);
                JSONObject jsonAddress = new JSONObject();
                jsonAddress.put("roadName", address.getName());
                jsonAddress.put("houseNo", address.getHouseNo());
                jsonAddress.put("postalCode", address.getPostalCode());
                jsonAddress.put("city", address.getCity());
                jsonAddress.put("sortingOrder", address.getSortingOrder());
                jsonAddress.put("index", address.getId());
                // An empty label or comment is left out, mirroring the "" defaults that fromJson
                // uses when these keys are missing.
                if(!address.getLabel().equals("")) {
                    jsonAddress.put("institutionName", address.getLabel());
                }
                if(!address.getComment().equals("")) {
                    jsonAddress.put("comment", address.getComment());
                }
                // The position is written only when both coordinates are nonzero, so a place at
                // latitude 0 and longitude 8 is written without one.
                if(address.getPosition().getLatitude() != 0 && address.getPosition().getLongitude() != 0) {
                    JSONObject jsonPosition = new JSONObject();
                    jsonPosition.put("latitude", address.getPosition().getLatitude());
                    jsonPosition.put("longitude", address.getPosition().getLongitude());
                    jsonAddress.put("position", jsonPosition);
                }
                jsonAddresses.put(jsonAddress);
            }

            // If any put fails, the exception is printed and "addresses" is not set, yet obj is
            // still returned to the caller.
            obj.put("addresses", jsonAddresses);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        // Prints every field, defaults and zero coordinates included, after a single "addresses> "
        // prefix.
        String output = "addresses> ";

        for(int i = 0; i < addresses.size(); i++) {
            Place address = (Place)addresses.get(i);
            output += "roadName: " + address.getName() + ", ";
            output += "institutionName: " + address.getLabel() + ", ";
            output += "houseNo: " + address.getHouseNo() + ", ";
            output += "postalCode: " + address.getPostalCode() + ", ";
            output += "city: " + address.getCity() + ", ";
            output += "latitude: " + address.getPosition().getLatitude() + ", ";
            output += "longitude: " + address.getPosition().getLongitude() + ", ";
            output += "sortingOrder: " + address.getSortingOrder() + ", ";
            output += "comment: " + address.getComment() + ", ";
            output += "index: " + address.getId();
            output += "\n";
        }
        return output;
    }
}
