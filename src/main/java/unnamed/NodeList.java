/*
 * Converts a list of RouteSegment objects to and from a JSON object whose "nodes" array holds one
 * object per segment. Each segment object carries its index, an addrIndex, an optional
 * sortingOrder, three optional person arrays, and optional time and comment strings. The arrays
 * personIn, personOut and personVia map to departures, arrivals and transfers. fromJson appends to
 * the list returned by getNodes, toJson writes that list back, and toString renders one line per
 * segment. toJson and toString treat the entries of each person collection as SegmentEntry, using
 * its id and its label text as the time.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NodeList {

    /**
     * Raw list of RouteSegment elements, returned by reference from getNodes.
     */
    private ArrayList nodes;

    public NodeList() {
        nodes = new ArrayList();
    }

    public ArrayList getNodes() {
        return nodes;
    }

    /**
     * Appends to nodes without clearing them. index and addrIndex are required in every node, and
     * each person entry needs its own index; everything else is optional, with "" for times and 0
     * for sortingOrder.
     */
    public void fromJson(JSONObject obj) {
        try {
            JSONArray jsonNodes = obj.getJSONArray("nodes");

            for(int i = 0; i < jsonNodes.length(); i++) {
                JSONObject jsonNode = jsonNodes.getJSONObject(i);
                RouteSegment node = new RouteSegment();
                node.setId(jsonNode.getInt("index"));
                node.setStopId(jsonNode.getInt("addrIndex"));
                node.setSequence(jsonNode.optInt("sortingOrder", 0));
                // personIn entries become departures, personOut entries arrivals and personVia
                // entries transfers; toJson uses the same pairing in reverse, so the keys
                // round-trip.
                if(jsonNode.has("personIn")) {
                    JSONArray jsonPersons = jsonNode.getJSONArray("personIn");
                    for(int j = 0; j < jsonPersons.length(); j++) {
                        JSONObject jsonPerson = jsonPersons.getJSONObject(j);
                        node.addDeparture(jsonPerson.getInt("index"), jsonPerson.optString("time", ""));
                    }
                }
                if(jsonNode.has("personOut")) {
                    JSONArray jsonPersons = jsonNode.getJSONArray("personOut");
                    for(int j = 0; j < jsonPersons.length(); j++) {
                        JSONObject jsonPerson = jsonPersons.getJSONObject(j);
                        node.addArrival(jsonPerson.getInt("index"), jsonPerson.optString("time", ""));
                    }
                }
                if(jsonNode.has("personVia")) {
                    JSONArray jsonPersons = jsonNode.getJSONArray("personVia");
                    for(int j = 0; j < jsonPersons.length(); j++) {
                        JSONObject jsonPerson = jsonPersons.getJSONObject(j);
                        node.addTransfer(jsonPerson.getInt("index"), jsonPerson.optString("time", ""));
                    }
                }
                node.getLabel().setText(jsonNode.optString("time", ""));
                // optString without a default yields "" for a missing comment, so the title set
                // here is never null.
                node.setTitle(jsonNode.optString("comment"));
                nodes.add(node);
            }
        } catch (JSONException e) {
            // A bad node stops parsing; nodes parsed before it stay in the list.
            e.printStackTrace();
        }
    }

    public JSONObject toJson(JSONObject obj) {
        try {
            JSONArray jsonNodes = new JSONArray();

            for(int i = 0; i < nodes.size(); i++) {
                RouteSegment node = (RouteSegment)nodes.get(i);
                JSONObject jsonNode = new JSONObject();
                jsonNode.put("index", node.getId());
                jsonNode.put("addrIndex", node.getStopId());
                // A sortingOrder of 0 is omitted, matching the 0 that fromJson assumes when the
                // key is missing.
                if(node.getSequence() != 0) {
                    jsonNode.put("sortingOrder", node.getSequence());
                }
                if(node.getDepartures().size() > 0) {
                    JSONArray jsonPersons = new JSONArray();
                    for(int j = 0; j < node.getDepartures().size(); j++) {
                        JSONObject jsonPerson = new JSONObject();
                        jsonPerson.put("index", ((SegmentEntry)node.getDepartures().get(j)).getId());
                        // Only a null time is skipped. A time that fromJson filled in as "" is
                        // written back as an empty string, so "time" keys can appear after a round
                        // trip where the input had none.
                        if(((SegmentEntry)node.getDepartures().get(j)).getLabel().getText() != null) {
                            jsonPerson.put("time", ((SegmentEntry)node.getDepartures().get(j)).getLabel().getText());
                        }
                        jsonPersons.put(jsonPerson);
                    }
                    jsonNode.put("personIn", jsonPersons);
                }
                if(node.getArrivals().size() > 0) {
                    JSONArray jsonPersons = new JSONArray();
                    for(int j = 0; j < node.getArrivals().size(); j++) {
                        JSONObject jsonPerson = new JSONObject();
                        jsonPerson.put("index", ((SegmentEntry)node.getArrivals().get(j)).getId());
                        if(((SegmentEntry)node.getArrivals().get(j)).getLabel().getText() != null) {
                            jsonPerson.put("time", ((SegmentEntry)node.getArrivals().get(j)).getLabel().getText());
                        }
                        jsonPersons.put(jsonPerson);
                    }
                    jsonNode.put("personOut", jsonPersons);
                }
                if(node.getTransfers().size() > 0) {
                    JSONArray jsonPersons = new JSONArray();
                    for(int j = 0; j < node.getTransfers().size(); j++) {
                        JSONObject jsonPerson = new JSONObject();
                        jsonPerson.put("index", ((SegmentEntry)node.getTransfers().get(j)).getId());
                        if(((SegmentEntry)node.getTransfers().get(j)).getLabel().getText() != null) {
                            jsonPerson.put("time", ((SegmentEntry)node.getTransfers().get(j)).getLabel().getText());
                        }
                        jsonPersons.put(jsonPerson);
                    }
                    jsonNode.put("personVia", jsonPersons);
                }
                // The segment's own time follows the same null-only rule.
                if(node.getLabel().getText() != null) {
                    jsonNode.put("time", node.getLabel().getText());
                }
                // Unlike the time, the comment is dropped when it is empty.
                if(!node.getTitle().equals("")) {
                    jsonNode.put("comment", node.getTitle());
                }
                jsonNodes.put(jsonNode);
            }

            // On a JSONException "nodes" is not added, but obj is still returned.
            obj.put("nodes", jsonNodes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        // Each segment's departures, arrivals and transfers are listed inline as index/time pairs
        // tagged in, out and via. For example, one departure adds "index in: 7, time in: 08:15, ".
        String output = "nodes> ";

        for(int i = 0; i < nodes.size(); i++) {
            RouteSegment node = (RouteSegment)nodes.get(i);
            output += "index: " + node.getId() + ", ";
            output += "sortingOrder: " + node.getSequence() + ", ";
            output += "addrIndex: " + node.getStopId() + ", ";
            for(int j = 0; j < node.getDepartures().size(); j++) {
                output += "index in: " + ((SegmentEntry)node.getDepartures().get(j)).getId() + ", ";
                output += "time in: " + ((SegmentEntry)node.getDepartures().get(j)).getLabel().getText() + ", ";
            }
            for(int j = 0; j < node.getArrivals().size(); j++) {
                output += "index out: " + ((SegmentEntry)node.getArrivals().get(j)).getId() + ", ";
                output += "time out: " + ((SegmentEntry)node.getArrivals().get(j)).getLabel().getText() + ", ";
            }
            for(int j = 0; j < node.getTransfers().size(); j++) {
                output += "index via: " + ((SegmentEntry)node.getTransfers().get(j)).getId() + ", ";
                output += "time via: " + ((SegmentEntry)node.getTransfers().get(j)).getLabel().getText() + ", ";
            }
            output += "time: " + node.getLabel().getText() + ", ";
            output += "comment: " + node.getTitle();
            output += "\n";
        }
        return output;
    }
}
