/*
 * Persists assignments in a SQLCipher database spread over six tables, each with a TripRef column:
 * a trip row, plus rows for persons, addresses, nodes, node-to-person references and a state
 * record. addAssignment writes the trip, then its children, and saves the record last.
 * readAssignment loads the trip first, then its children, and reattaches the reference rows to
 * their nodes. The state records drive scheduling: getNextTripRefs offers every open trip, or else
 * one waiting trip. closeAssignment marks a trip closed. A single instance owns one writable
 * handle, and every query, insert, update and delete runs inside a synchronized method.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AssignmentDatabase {

	private static final String TAG = AssignmentDatabase.class.getSimpleName();

	private static AssignmentDatabase instance = null;
	/**
	 * Each column array fixes the cursor positions that the matching read method walks with its
	 * running index. An entry can therefore only be added, removed or moved together with that
	 * reader. Here Id, TripRef and State feed readRecord.
	 */
	private static final String[] assignmentRecordColumns = 
		{"Id", "TripRef", "State" };

	/**
	 * Trip columns are filled from TripData getters in insertTrip, most from the getter of the
	 * column's name; Info holds getText, SnlTime getMaxValue and ApplId getOffsetY.
	 */
	private static final String[] assignmentTripColumns = { 
		"Id", "Info",
		"TimeoutAutoNo", "AnswerType", "ShowInfo",
		"TripPrice", "FromDistrict", "ToDistrict",
		"SnlTime", "Callback", "Comment",
		"AccountNo", "TripRef", "Tariff",
		"ApplId", "MaxPrice" };

	/**
	 * readPerson reads these columns in this order. The trailing TripRef only serves the query
	 * filter, and readPerson stops before it.
	 */
	private static final String[] assignmentPersonColumns = {
		"Id", "Lastname", "Firstname", "Comment", "AccountNo", "Callback",
		"PassengerIn", "PassengerOut", "PassengerLeg", "PassengerBom",
		"PassengerId", "PassengerCharge", "PassengerAmount", "LocalIndex",
		"BookRef", "BookSeq", "TripRef" };

	/**
	 * readAddress skips Id and stops before TripRef, so the place gets its index from LocalIndex.
	 */
	private static final String[] assignmentAddressColumns = {
		"Id", "RoadName", "InstitutionName", "HouseNo", "PostalCode", "City",
		"PositionLatitude", "PositionLongitude", "SortingOrder", "Comment",
		"LocalIndex", "TripRef" };

	/**
	 * Time holds the text of the node's label as written by insertNode, and readNode returns it as
	 * a plain string.
	 */
	private static final String[] assignmentNodeColumns = { 
		"Id", "LocalIndex", "SortingOrder", "AddrIndex", "Time", "Comment", "TripRef" };

	/**
	 * Type holds a PersonRefType label. NodeIndex holds the id of the owning node, which
	 * readAssignment matches against each node.
	 */
	private static final String[] assignmentPersonRefColumns = { 
		"Id", "NodeIndex", "LocalIndex", "Time", "Type", "TripRef" };

	private AssignmentDatabaseHelper helper;
	private SQLiteDatabase database;
	

	/**
	 * The writable handle is opened once here, and this class never closes it.
	 */
	private AssignmentDatabase(Context context) {
		helper = new AssignmentDatabaseHelper(context);
		database = helper.getWritableDatabase();
	}

	private AssignmentRecord readRecord(Cursor cursor) {
		
		int i = 0;
		cursor.getInt(i++); //skip id
		int tripRef = (cursor.getInt(i++));
		
		// An unknown or null label reads as CLOSED, so an unreadable state never makes a trip open
		// or waiting.
		AssignmentState state = AssignmentState.fromLabel(cursor.getString(i++));
		
		return new AssignmentRecord(tripRef, state);
	}
	
	public static AssignmentDatabase getInstance(Context context) {
		// The instance is created on the first call. Later calls ignore their context argument and
		// return the same object.
		if (instance == null) {
			instance = new AssignmentDatabase(context);
		}
		return instance;
	}
	
	private synchronized List<AssignmentRecord> getRecordsByState(AssignmentState state) {
		
		List<AssignmentRecord> records = new ArrayList<AssignmentRecord>();
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(state.toString());
		// Rows come back with the highest Id first, which sets the order seen by
		// getWaitingTripRefs and getNextTripRefs.
		cursor = database.query(
				"AssignmentRecord", 
				assignmentRecordColumns, 
				"State = ?", 
				arguments.toArray(new String[arguments.size()]), 
				null,
				null, "Id DESC");
		if (cursor != null) {
			// An empty result gives an empty list, never null.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AssignmentRecord record = readRecord(cursor);
					records.add(record);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		return records;
	}
	
	private synchronized void insertAddress(Place address, int tripRef) {
		
		ContentValues values = new ContentValues();
		values.put("RoadName", address.getName());
		values.put("InstitutionName",address.getLabel());
		values.put("HouseNo",address.getHouseNo());
		values.put("PostalCode",address.getPostalCode());
		values.put("City",address.getCity());
		values.put("PositionLatitude", address.getPosition().getLatitude());
		values.put("PositionLongitude", address.getPosition().getLongitude());
		values.put("SortingOrder",address.getSortingOrder());
		values.put("Comment",address.getComment());
		// The place's own id goes into LocalIndex. The table's Id column is not set here.
		values.put("LocalIndex",address.getId());
		values.put("TripRef",tripRef);
		
		FLog.info(TAG, "inserting address: " + address.getId() + ", (tripRef: " + tripRef + ")");
		
		database.insert(
				"AssignmentAddress", 
				null, 
				values);
	}
	
	private synchronized void insertNode(RouteSegment node, int tripRef) {
		
		ContentValues values = new ContentValues();
		values.put("LocalIndex", node.getId());
		values.put("SortingOrder", node.getSequence());
		values.put("AddrIndex", node.getStopId());
		// Only the text of the node's label is stored.
		values.put("Time", node.getLabel().getText());
		values.put("Comment", node.getTitle());
		values.put("TripRef", tripRef);
		
		FLog.info(TAG, "inserting node: " + node.getId() + ", (tripRef: " + tripRef + ")");
		
		database.insert("AssignmentNode", null, values);
		
		for (SegmentEntry ref : node.getDepartures()) {
			// values is reused across inserts, so it is cleared before each reference row. Without
			// the clear, the node's SortingOrder, AddrIndex and Comment would be carried into the
			// AssignmentPersonRef row.
			values.clear();
			values.put("NodeIndex", node.getId());
			values.put("LocalIndex", ref.getId());
			values.put("Time", ref.getLabel().getText());
			// Departures are stored as IN, arrivals below as OUT and transfers as VIA.
			// readAssignment maps each type back to the same list.
			values.put("Type", PersonRefType.PERSON_REF_TYPE_IN.toString());
			values.put("TripRef", tripRef);
			
			FLog.info(TAG, "inserting person In: " + ref.getId() + ", (tripRef: " + tripRef + ")");
			
			database.insert("AssignmentPersonRef", null, values);
		}
		
		for (SegmentEntry ref : node.getArrivals()) {
			values.clear();
			values.put("NodeIndex", node.getId());
			values.put("LocalIndex", ref.getId());
			values.put("Time", ref.getLabel().getText());
			values.put("Type", PersonRefType.PERSON_REF_TYPE_OUT.toString());
			values.put("TripRef", tripRef);
			
			FLog.info(TAG, "inserting person Out: " + ref.getId() + ", (tripRef: " + tripRef + ")");
			
			database.insert("AssignmentPersonRef", null, values);
		}
		
		for (SegmentEntry ref : node.getTransfers()) {
			values.clear();
			values.put("NodeIndex", node.getId());
			values.put("LocalIndex", ref.getId());
			values.put("Time", ref.getLabel().getText());
			values.put("Type", PersonRefType.PERSON_REF_TYPE_VIA.toString());
			values.put("TripRef", tripRef);
			
			FLog.info(TAG, "inserting person Via: " + ref.getId() + ", (tripRef: " + tripRef + ")");
			
			database.insert("AssignmentPersonRef", null, values);
		}
		
	}
	
	private synchronized void insertPerson(AssignmentPerson person, int tripRef) {
		
		ContentValues values = new ContentValues();
		values.put("Lastname", person.getLastName());
		values.put("Firstname", person.getFirstName());
		values.put("Comment", person.getCompany());
		values.put("AccountNo", person.getPersonNumber());
		values.put("Callback", person.getPhone());
		// The flags are stored as 1 or 0, and readPerson reads any nonzero value as true.
		values.put("PassengerIn", person.isAssigned() ? 1 : 0);
		values.put("PassengerOut", person.isLeader() ? 1 : 0);
		values.put("PassengerLeg", person.isDriver() ? 1 : 0);
		values.put("PassengerBom", person.isOptional() ? 1 : 0);
		values.put("PassengerId", person.getSortOrder());
		values.put("PassengerCharge", person.getNote());
		values.put("PassengerAmount",person.getStopIndex());
		values.put("LocalIndex",person.getOwnerId());
		values.put("BookRef",person.getOrder());
		values.put("BookSeq",person.getRank());
		values.put("TripRef",tripRef);
		
		FLog.info(TAG, "inserting person: " + person.getOrder() + ", (tripRef: " + tripRef + ")");
		
		database.insert(
				"AssignmentPerson", 
				null, 
				values);
	}
	
	/**
	 * The trip's getTripRef goes into TripRef, the same key addAssignment uses for all child rows.
	 */
	private synchronized void insertTrip(TripData trip) {
		
		ContentValues values = new ContentValues();
		values.put("Info", trip.getText());
		values.put("TimeoutAutoNo", trip.getTimeoutAutoNo());
		values.put("AnswerType",trip.getAnswerType().getValue());
		values.put("ShowInfo",trip.isShowInfo() ? 1 : 0);
		values.put("TripPrice",trip.getTripPrice());
		values.put("FromDistrict",trip.getFromDistrict());
		values.put("ToDistrict",trip.getToDistrict());
		values.put("SnlTime",trip.getMaxValue());
		values.put("Callback",trip.getCallback());
		values.put("Comment",trip.getComment());
		values.put("AccountNo",trip.getAccountNo());
		values.put("TripRef",trip.getTripRef());
		values.put("Tariff",trip.getTariff());
		values.put("ApplId",trip.getOffsetY());
		values.put("MaxPrice",trip.getMaxPrice());
		
		FLog.info(TAG, "inserting trip: " + trip.getTripRef());
		
		database.insert(
				"AssignmentTrip", 
				null, 
				values);
	}
	
	private synchronized void saveRecord(AssignmentRecord record) {
		
		ContentValues values = new ContentValues();
		values.put("TripRef", record.getTripRef());
		values.put("State", record.getState().toString());
		// This is an upsert keyed on TripRef. An existing record is updated, otherwise a new row
		// is inserted, so repeated saves for one trip change its state without adding rows.
		if (queryRecordByTripRef(record.getTripRef()) != null) {
			FLog.info(TAG, "updating record: " + record.getTripRef());
			// The update matches every record row with this TripRef, not only the one that
			// queryRecordByTripRef returned.
			database.update("AssignmentRecord", values, "TripRef = ?", new String[] { Integer.valueOf(record.getTripRef()).toString() });
		}
		else {
			FLog.info(TAG, "inserting record: " + record.getTripRef());
			database.insert("AssignmentRecord", null, values);
		}
	}

	/**
	 * Returns null if the TripData constructor throws InvalidStateException, so readAssignment
	 * then reports the trip as missing.
	 */
	private TripData readTrip(Cursor cursor) {
		
		TripData tripData = null;
		try {
			int i = 0;
			cursor.getInt(i++); //skip Id
			String text = cursor.getString(i++);
			int timeoutAutoNo = cursor.getInt(i++);
			// The index advances once per column, so each read here lines up in order with one
			// entry of assignmentTripColumns.
			TripAnswerType answerType = TripAnswerType.fromValue(cursor.getString(i++));
			boolean showInfo = cursor.getInt(i++) != 0;
			int tripPrice = cursor.getInt(i++);
			int fromDistrict = cursor.getInt(i++);
			int toDistrict = cursor.getInt(i++);
			int maxValue = cursor.getInt(i++);
			String callback = cursor.getString(i++);
			String comment = cursor.getString(i++);
			int accountNo = cursor.getInt(i++);
			int tripRef = cursor.getInt(i++);
			int tariff = cursor.getInt(i++);
			int offsetY = cursor.getInt(i++);
			int maxPrice = cursor.getInt(i++);
			
			tripData = new TripData(
					text, timeoutAutoNo, answerType, showInfo, tripPrice, fromDistrict, toDistrict, maxValue, 
					callback, comment, accountNo, tripRef, tariff, offsetY, maxPrice);
			
		} catch (InvalidStateException e) {
			e.printStackTrace();
		}
		return tripData;
	}

	
	private AssignmentPerson readPerson(Cursor cursor) {
		
		int i = 0;
		cursor.getInt(i++); //skip id
		String lastname = cursor.getString(i++);
		String firstname = cursor.getString(i++);
		String comment = cursor.getString(i++);
		int accountnr = cursor.getInt(i++);
		String callback = cursor.getString(i++);
		// These four flags come from the columns that insertPerson fills from isAssigned,
		// isLeader, isDriver and isOptional.
		boolean passengerIn = cursor.getInt(i++) != 0;
		boolean passengerOut = cursor.getInt(i++) != 0;
		boolean passengerLeg = cursor.getInt(i++) != 0;
		boolean passengerBom = cursor.getInt(i++) != 0;
		int passengerId = cursor.getInt(i++);
		String passengerCharge = cursor.getString(i++);
		int passengerAmount = cursor.getInt(i++);
		int localIndex = cursor.getInt(i++);
		int bookRef = cursor.getInt(i++);
		int bookSeq = cursor.getInt(i++);

		AssignmentPerson person = new AssignmentPerson(lastname, firstname, comment, 
				accountnr, callback, passengerIn, passengerOut, passengerLeg, 
				passengerBom, passengerId, passengerCharge, passengerAmount, localIndex, 
				bookRef, bookSeq);
		
		return person;
	}
	

	private synchronized AssignmentRecord queryRecordByTripRef(int tripRef) {
		
		AssignmentRecord result = null;
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(String.valueOf(tripRef));
		cursor = database.query(
				"AssignmentRecord", 
				assignmentRecordColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]), 
				null,
				null, 
				"Id DESC");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// Several rows for one TripRef only log a warning. Because of the Id DESC order,
				// the row with the highest Id is the one returned.
				if (cursor.getCount() > 1) {
					FLog.warning(TAG, "more than one record with tripRef: " + tripRef); 
				}
				result = readRecord(cursor);
			}
			cursor.close();
		}

		// Returns null when no record exists, which is how saveRecord chooses insert over update.
		return result;
	}
	
	private Place readAddress(Cursor cursor) {
		
		int i = 0;
		// Skips the Id column.
		cursor.getInt(i++);
		String roadName = cursor.getString(i++);
		String institutionName = cursor.getString(i++);
		String houseNo = cursor.getString(i++);
		String postalCode = cursor.getString(i++);
		String city = cursor.getString(i++);
		double positionLatitude = cursor.getDouble(i++);
		double positionLongitude = cursor.getDouble(i++);
		int sortingOrder = cursor.getInt(i++);
		String comment = cursor.getString(i++);
		int localIndex = cursor.getInt(i++);
		
		Place address = new Place(roadName, institutionName, houseNo, postalCode, city, 
				positionLatitude, positionLongitude, sortingOrder, comment, localIndex);
		
		return address;
	}
	
	
	
	private synchronized TripData queryTripByRef(int tripRef) {
		
		TripData result = null;
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(String.valueOf(tripRef));
		cursor = database.query(
				"AssignmentTrip", 
				assignmentTripColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]), 
				null,
				null, "Id DESC");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// A duplicate trip is tolerated with a warning, and the row with the highest Id is
				// the one read.
				if (cursor.getCount() > 1) {
					FLog.warning(TAG, "more than one trip with tripRef: " + tripRef);
				}
				result = readTrip(cursor);
			}
			cursor.close();
		}
		return result;
	}

	private RouteSegment readNode(Cursor cursor) {
		
		int i = 0;
		cursor.getInt(i++);
		int localIndex = cursor.getInt(i++);
		int sortingOrder = cursor.getInt(i++);
		int addrIndex = cursor.getInt(i++);
		String time = cursor.getString(i++);
		String comment = cursor.getString(i++);
		
		RouteSegment node = new RouteSegment(localIndex, sortingOrder, addrIndex, time, comment);
		
		return node;
	}
	

	private synchronized List<AssignmentPerson> queryPersonsByTripRef(int tripRef) {
		
		List<AssignmentPerson> result = new ArrayList<AssignmentPerson>();
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(Integer.toString(tripRef));
		
		cursor = database.query(
				"AssignmentPerson", 
				assignmentPersonColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]),
				null,
				null,
				"Id ASC");
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					AssignmentPerson person = readPerson(cursor);
					result.add(person);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		
		return result;
	}
	

	private PersonRefRecord readPersonRef(Cursor cursor) {
		
		int i = 0;
		cursor.getInt(i++);
		int nodeIndex = cursor.getInt(i++);
		int localIndex = cursor.getInt(i++);
		String time = cursor.getString(i++);
		// An unknown type label becomes PERSON_REF_TYPE_NONE, which readAssignment logs and skips.
		PersonRefType type = PersonRefType.fromLabel(cursor.getString(i++));
		int tripRef = cursor.getInt(i++);
		
		PersonRefRecord ref = new PersonRefRecord(nodeIndex, localIndex, time, type, tripRef);
		
		return ref;
		
	}
	
	
	private synchronized List<Place> queryAddressesByTripRef(int tripRef) {

		List<Place> result = new ArrayList<Place>();
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(Integer.toString(tripRef));
		
		cursor = database.query(
				"AssignmentAddress", 
				assignmentAddressColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]),
				null,
				null,
				"Id ASC");
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					Place address = readAddress(cursor);
					result.add(address);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		return result;
	}
	
	private synchronized List<RouteSegment> queryNodesByTripRef(int tripRef) {

		List<RouteSegment> result = new ArrayList<RouteSegment>();
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(Integer.toString(tripRef));
		
		cursor = database.query(
				"AssignmentNode", 
				assignmentNodeColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]),
				null,
				null,
				"Id ASC");
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					RouteSegment node = readNode(cursor);
					result.add(node);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}

		return result;
	}
	
	private synchronized List<PersonRefRecord> queryPersonRefsByTripRef(int tripRef) {

		List<PersonRefRecord> result = new ArrayList<PersonRefRecord>();
		Cursor cursor = null;
		List<String> arguments = new ArrayList<String>();
		arguments.add(Integer.toString(tripRef));
		
		cursor = database.query(
				"AssignmentPersonRef", 
				assignmentPersonRefColumns, 
				"TripRef = ?", 
				arguments.toArray(new String[arguments.size()]),
				null,
				null,
				"Id ASC");
		
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					PersonRefRecord address = readPersonRef(cursor);
					result.add(address);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		
		return result;
	}
	
	public synchronized Assignment readAssignment(int tripRef) {
		
		Assignment assignment = null;
		// If the trip row is missing or cannot be read, the result is null and the child tables
		// are not queried.
		TripData tripData = queryTripByRef(tripRef);
		if (tripData != null) {
			List<AssignmentPerson> stops = queryPersonsByTripRef(tripRef);
			List<Place> addresses = queryAddressesByTripRef(tripRef);
			List<RouteSegment> nodes = queryNodesByTripRef(tripRef);
			List<PersonRefRecord> refs = queryPersonRefsByTripRef(tripRef);
			// Each node scans the full reference list and takes the entries whose NodeIndex equals
			// its id. A reference that matches no node is dropped. Example: a reference with
			// NodeIndex 2 and type OUT becomes an arrival on the node whose id is 2.
			for (RouteSegment node : nodes) {
				for (PersonRefRecord ref : refs) {
					if (node.getId() == ref.getNodeIndex()) {
						switch (ref.getType()) {
						case PERSON_REF_TYPE_NONE:
							FLog.severe(TAG, "found PERSON_REF_TYPE_NONE in tripRef: " + tripRef);
							break;
						case PERSON_REF_TYPE_IN:
							node.addDeparture(ref.getLocalIndex(),ref.getTime());
							break;
						case PERSON_REF_TYPE_OUT:
							node.addArrival(ref.getLocalIndex(),ref.getTime());
							break;
						case PERSON_REF_TYPE_VIA:
							node.addTransfer(ref.getLocalIndex(),ref.getTime());
							break;
						}
					}
				}
			}
			assignment = new Assignment(tripData, stops, addresses, nodes);
			FLog.info(TAG, "read assignment with tripRef: " + tripRef);
		}
		else {
			FLog.warning(TAG, "failed to read assignment with tripRef: " + tripRef);
		}
		
		return assignment;
	}
	
	
	public List<Integer> getWaitingTripRefs() {
		
		List<Integer> tripRefs = new ArrayList<Integer>();
		// The ids arrive highest first, in the order getRecordsByState returns them.
		List<AssignmentRecord> records = getRecordsByState(AssignmentState.WAITING);
		for (AssignmentRecord record : records) {
			tripRefs.add(record.getTripRef());
		}
		FLog.info(TAG, "found " + tripRefs.size() + " waiting assignment(s)");
		return tripRefs;
	}
	
	public synchronized void addAssignment(Assignment assignment, AssignmentState state) {
		
		// No existing rows are checked here. Adding the same TripRef twice inserts a second set of
		// rows; the trip reader then picks the trip row with the highest Id, and the child readers
		// return every matching row.
		int tripRef = assignment.getRoute().getTripRef();
		insertTrip(assignment.getRoute());
		for (AssignmentPerson person : assignment.getStops()) {
			insertPerson(person, tripRef);
		}
		for (Place address : assignment.getAddresses()) {
			insertAddress(address, tripRef);
		}
		for (RouteSegment node : assignment.getLegs()) {
			insertNode(node, tripRef);
		}

		// The state record is saved after the trip and its children, and saveRecord updates it if
		// one already exists.
		saveRecord(new AssignmentRecord(tripRef, state));
		
		FLog.info(TAG, "added assignment with tripRef: " + tripRef);
	}
	
	public List<Integer> getNextTripRefs() {
		
		List<Integer> tripRefs = new ArrayList<Integer>();
		List<AssignmentRecord> records = getRecordsByState(AssignmentState.OPEN);
		
		// Open trips take priority, and all of them are returned, highest Id first. Only when none
		// are open is one waiting trip offered: the first from getWaitingTripRefs, which is the
		// waiting record with the highest Id. With neither, the list is empty.
		if (records.size() > 0) {
			for (AssignmentRecord record : records) {
				tripRefs.add(record.getTripRef());
			}
			FLog.info(TAG, "found " + tripRefs.size() + " open assignment(s)");
		}
		else {
			FLog.info(TAG, "found no open assignment(s)");
			List<Integer> waiting = getWaitingTripRefs();
			if (waiting.size() > 0) {
				FLog.info(TAG, "found " + waiting.size() + " waiting assignment(s)");
				tripRefs.add(waiting.get(0));
			}
			else {
				FLog.info(TAG, "found no waiting assignment(s)");
			}
		}
		
		return tripRefs;
	}
	
	public void closeAssignment(int tripRef) {
		FLog.info(TAG, "closing assignment: " + tripRef);
		// Only the state changes to CLOSED. The trip's data rows stay, and readAssignment still
		// returns them.
		saveRecord(new AssignmentRecord(tripRef, AssignmentState.CLOSED));
	}
	
	
	public synchronized void deleteAll() {
		// The condition 1=1 matches every row, so each table is emptied while the tables
		// themselves remain.
		database.delete("AssignmentRecord", "1=1", null);
		database.delete("AssignmentTrip", "1=1", null);
		database.delete("AssignmentPerson", "1=1", null);
		database.delete("AssignmentAddress", "1=1", null);
		database.delete("AssignmentNode", "1=1", null);
		database.delete("AssignmentPersonRef", "1=1", null);
		FLog.info(TAG, "removed all trips in xpatch database");
	}

}
