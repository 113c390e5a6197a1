/*
 * Holds an assignment telegram made of a trip, a person list, an address list and a node list, all
 * read from the same JSON object in the constructor. To serialise, the base header JSON is passed
 * through each part's toJson in the same fixed order, so every part adds its own keys to one
 * shared object.
 */
package unnamed;

import org.json.JSONObject;

public class AssignmentMessage extends Telegram
{
	private Trip 		trip = null;
	private PersonList	persons = null;
	private AddressList addresses = null;
	private NodeList 	nodes = null;

	public AssignmentMessage(JSONObject json)
	{
		super(MessageType.TLG_TYPE_ASSIGNMENT, json);

		// All four parts exist before any of them reads JSON, so the getters never return null
		// once construction is done.
		this.trip = new Trip();
		this.persons = new PersonList();
		this.addresses = new AddressList();
		this.nodes = new NodeList();

		this.trip.fromJson(json);
		this.persons.fromJson(json);
		this.addresses.fromJson(json);
		this.nodes.fromJson(json);
	}
	
	public Trip getTrip()
	{
		return this.trip;
	}
	
	public PersonList getPersons()
	{
		return this.persons;
	}
	
	public AddressList getAddresses()
	{
		return this.addresses;
	}
	
	public NodeList getNodes()
	{
		return this.nodes;
	}
	
	public String toJsonString()
	{
		JSONObject json = super.buildJson();
		
		json = this.trip.toJson(json);
		json = this.persons.toJson(json);
		json = this.addresses.toJson(json);
		json = this.nodes.toJson(json);
		
		return json.toString();
	}

	public String toString()
	{
		String outstr = super.toString() + "\n";
		outstr += this.trip.toString() + "\n";
		outstr += this.persons.toString() + "\n";
		outstr += this.addresses.toString() + "\n";
		outstr += this.nodes.toString() + "\n";
		return outstr;
	}
	
}
