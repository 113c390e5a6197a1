/*
 * Converts a list of AssignmentPerson objects to and from a JSON object whose "persons" array has
 * one object per person. fromJson appends to the list given out by getPersons, toJson writes that
 * list back under "persons", and toString prints every field on one line per person. JSON keys and
 * setters are paired by their position in the code rather than by matching names, and both
 * directions use the same pairing.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonList {

    /**
     * Raw list of AssignmentPerson elements, returned by reference from getPersons.
     */
    private ArrayList persons;

    public PersonList() {
        persons = new ArrayList();
    }

    public ArrayList getPersons() {
        return persons;
    }

    /**
     * Appends to persons. lastName, firstName, index, bookRef and bookSeq are required; all other
     * keys are optional, with defaults of "", 0 or false.
     */
    public void fromJson(JSONObject obj) {
        try {
            JSONArray jsonPersons = obj.getJSONArray("persons");

            for(int i = 0; i < jsonPersons.length(); i++) {
                JSONObject jsonPerson = jsonPersons.getJSONObject(i);
                AssignmentPerson person = new AssignmentPerson();
                // The keys map to fields as follows: index to ownerId, bookRef to order, bookSeq
                // to rank, comment to company, accountNo to personNumber, callback to phone,
                // passengerIn to assigned, passengerOut to leader, passengerLeg to driver,
                // passengerBom to optional, passengerID to sortOrder, passengerCharge to note and
                // passengerAmount to stopIndex.
                person.setLastName(jsonPerson.getString("lastName"));
                person.setFirstName(jsonPerson.getString("firstName"));
                person.setOwnerId(jsonPerson.getInt("index"));
                person.setOrder(jsonPerson.getInt("bookRef"));
                person.setRank(jsonPerson.getInt("bookSeq"));
                person.setCompany(jsonPerson.optString("comment", ""));
                person.setPersonNumber(jsonPerson.optInt("accountNo", 0));
                person.setPhone(jsonPerson.optString("callback", ""));
                person.setAssigned(jsonPerson.optBoolean("passengerIn", false));
                person.setLeader(jsonPerson.optBoolean("passengerOut", false));
                person.setDriver(jsonPerson.optBoolean("passengerLeg", false));
                person.setOptional(jsonPerson.optBoolean("passengerBom", false));
                person.setSortOrder(jsonPerson.optInt("passengerID", 0));
                person.setNote(jsonPerson.optString("passengerCharge", ""));
                person.setStopIndex(jsonPerson.optInt("passengerAmount", 0));
                persons.add(person);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop; persons read before it remain in the list.
            e.printStackTrace();
        }
    }

    public JSONObject toJson(JSONObject obj) {
        try {
            JSONArray jsonPersons = new JSONArray();

            for(int i = 0; i < persons.size(); i++) {
                AssignmentPerson person = (AssignmentPerson)persons.get(i);
                JSONObject jsonPerson = new JSONObject();
                jsonPerson.put("lastName", person.getLastName());
                jsonPerson.put("firstName", person.getFirstName());
                jsonPerson.put("index", person.getOwnerId());
                jsonPerson.put("bookRef", person.getOrder());
                jsonPerson.put("bookSeq", person.getRank());
                // Each optional key is written only when its value differs from the fromJson
                // default. A person read without accountNo (0) is written back without accountNo.
                if(!person.getCompany().equals("")) {
                    jsonPerson.put("comment", person.getCompany());
                }
                if(person.getPersonNumber() != 0) {
                    jsonPerson.put("accountNo", person.getPersonNumber());
                }
                if(!person.getPhone().equals("")) {
                    jsonPerson.put("callback", person.getPhone());
                }
                // Booleans are put only when true, so inside this branch the value written is
                // always true and a false flag never appears in the output.
                if(person.isAssigned()) {
                    jsonPerson.put("passengerIn", person.isAssigned());
                }
                if(person.isLeader()) {
                    jsonPerson.put("passengerOut", person.isLeader());
                }
                if(person.isDriver()) {
                    jsonPerson.put("passengerLeg", person.isDriver());
                }
                if(person.isOptional()) {
                    jsonPerson.put("passengerBom", person.isOptional());
                }
                if(person.getSortOrder() != 0) {
                    jsonPerson.put("passengerID", person.getSortOrder());
                }
                if(!person.getNote().equals("")) {
                    jsonPerson.put("passengerCharge", person.getNote());
                }
                if(person.getStopIndex() != 0) {
                    jsonPerson.put("passengerAmount", person.getStopIndex());
                }
                jsonPersons.put(jsonPerson);
            }

            // On failure the array is not attached, but obj is still returned.
            obj.put("persons", jsonPersons);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        String output = "persons> ";

        for(int i = 0; i < persons.size(); i++) {
            AssignmentPerson person = (AssignmentPerson)persons.get(i);
            output += "lastName: " + person.getLastName() + ", ";
            output += "firstName: " + person.getFirstName() + ", ";
            output += "comment: " + person.getCompany() + ", ";
            output += "accountNo: " + person.getPersonNumber() + ", ";
            output += "callback: " + person.getPhone() + ", ";
            output += "passengerIn: " + person.isAssigned() + ", ";
            output += "passengerOut: " + person.isLeader() + ", ";
            output += "passengerLeg: " + person.isDriver() + ", ";
            output += "passengerBom: " + person.isOptional() + ", ";
            output += "passengerID: " + person.getSortOrder() + ", ";
            output += "passengerCharge: " + person.getNote() + ", ";
            output += "passengerAmount: " + person.getStopIndex() + ", ";
            output += "index: " + person.getOwnerId() + ", ";
            output += "bookRef: " + person.getOrder() + ", ";
            output += "bookSeq: " + person.getRank();
            output += "\n";
        }
        return output;
    }
}
