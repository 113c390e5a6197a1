/*
 * Keeps records, shifts, shift pauses, trips, trip persons and trip payments in one SQLCipher
 * database, reached through a single process-wide instance. Each lookup runs a query on one table
 * with a fixed column array and a "?" selection, then turns the first row, or every row, into a
 * model object through the matching private read helper. Each save puts every field into
 * ContentValues, then calls the find method on the same key to choose between update and insert.
 * The only shared state is the writable handle opened in the constructor, and most instance
 * methods lock the instance with synchronized.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class TripDatabase {

    private static final String TAG = TripDatabase.class.getSimpleName();

    /**
     * Each column array fixes the order of columns in the query result, and the matching read
     * helper reads by position, not by name. For example, readRecord takes transferred from index
     * 8 because it is the ninth name here. Adding or reordering a name means shifting every later
     * index in that helper.
     */
    private static final String recordColumns[] = {"id", "tsStart", "recordType", "recordNumber", "recordSubType", "recordVersion", "tsEnd", "flags", "transferred"};
    /**
     * Holds 22 names, read by readShift at indices 0 to 21. The spelling fistTripNumber is used as
     * a literal column name both here and in saveShift, so the two must stay identical.
     */
    private static final String shiftColumns[] = {"id", "carId", "driverId", "shiftNumber", "fistTripNumber", "lastTripNumber", "timestampTripStart", "timestampTripEnd", "totalDistTotal", "totalDistTaximeter", "totalTrips", "totalMUTaximeter", "totalMUExtra", "muFixedPrice", "distShift", "distOccupied", "distStopped", "distEmpty", "distErrorFree", "distErrorOccupied", "distErrorStopped", "carIdString"};
    private static final String shiftPauseColumns[] = {"id", "shiftNumber", "tsStart", "tsStop"};
    /**
     * Columns of the TripKvit table, read by readTripRecord at indices 0 to 13. On write, the
     * value from getTimestamp goes into tsStart.
     */
    private static final String tripRecordColumns[] = {"id", "muFixedPrice", "distTotal", "distStopped", "distEmpty", "tsStart", "timeStopped", "carId", "driverId", "tripNumber", "shiftRef", "applicationId", "timeTotal", "dispatchRef"};
    /**
     * Holds 33 names, read by readTripPerson at indices 0 to 32. The column names gspX…, gspY… and
     * ammount are written by saveTripPerson from getters spelled getGpsX…, getGpsY… and getAmount,
     * so the column names and the getter names differ on purpose and must not be "aligned".
     */
    private static final String tripPersonColumns[] = {"id", "tripNumber", "personId", "groupId", "cardId", "flags", "tsArrived", "tsIn", "tsOut", "tsInVain", "distArrived", "distIn", "distOut", "distInVain", "taxAmountArrived", "taxAmountIn", "taxAmountOut", "taxAmountInVain", "gspXArrived", "gspYArrived", "gspXIn", "gspYIn", "gspXOut", "gspYOut", "gspXInVain", "gspYInVain", "ammount", "bookRefId", "numPersons", "nissyIndex", "nissyPersons", "nissyPassId", "nissyCardId"};
    /**
     * Holds 23 names, read by readTripPayment at indices 0 to 22. Index 22, endPayment, is stored
     * as an integer flag.
     */
    private static final String tripPaymentColumns[] = {"id", "payType", "tripNumber", "muAmount", "code", "flags", "flags2", "muTips", "idx", "time", "receiptNumber", "creditIndex", "applId", "account", "cardNumber", "authNumber", "authAmount", "cardFee", "transactionNumber", "creditFlags", "psamStan", "psamId", "endPayment"};

    /**
     * Opens the database. getReadableDb still asks this helper directly instead of going through
     * db.
     */
    private DatabaseHelper helper;

    /**
     * The one writable handle, opened once in the constructor. Every query and write in this class
     * goes through it, except getReadableDb.
     */
    private SQLiteDatabase db;
    /**
     * Null until the first getInstance call creates it; after that it is the shared object every
     * caller uses.
     */
    private static TripDatabase instance = null;
    /**
     * Opens the writable database eagerly. If opening throws, the constructor throws, instance
     * stays null, and the next getInstance call tries again.
     */
    private TripDatabase(Context context) {
        helper = new DatabaseHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Builds the instance on the first call only. Every later call returns that same object and
     * ignores the context it is given.
     */
    public static TripDatabase getInstance(Context context) {
        if(instance == null) {
            instance = new TripDatabase(context);
        }
        return instance;
    }

    /**
     * Reads whatever row the cursor is positioned on, so the caller must move the cursor first,
     * e.g. with moveToFirst. The indices follow recordColumns.
     */
    private TripRecord readRecord(Cursor cursor) {
        int id = cursor.getInt(0);
        long tsStart = cursor.getLong(1);
        int recordType = cursor.getInt(2);
        int recordNumber = cursor.getInt(3);
        int recordSubType = cursor.getInt(4);
        int recordVersion = cursor.getInt(5);
        long tsEnd = cursor.getLong(6);
        int flags = cursor.getInt(7);
        // Any nonzero value counts as true. insertRecord and updateRecord always write 1 or 0.
        boolean transferred = cursor.getInt(8) != 0;
        return new TripRecord(id, tsStart, recordType, recordNumber, recordSubType, recordVersion, tsEnd, flags, transferred);
    }

    /**
     * Maps one positioned row of shift onto Shift using the shiftColumns order. Every numeric
     * field is read as int, and the two timestamps are read as long.
     */
    private Shift readShift(Cursor cursor) {
        int id = cursor.getInt(0);
        int carId = cursor.getInt(1);
        int driverId = cursor.getInt(2);
        int shiftNumber = cursor.getInt(3);
        int fistTripNumber = cursor.getInt(4);
        int lastTripNumber = cursor.getInt(5);
        long timestampTripStart = cursor.getLong(6);
        long timestampTripEnd = cursor.getLong(7);
        int totalDistTotal = cursor.getInt(8);
        int totalDistTaximeter = cursor.getInt(9);
        int totalTrips = cursor.getInt(10);
        int totalMUTaximeter = cursor.getInt(11);
        int totalMUExtra = cursor.getInt(12);
        int muFixedPrice = cursor.getInt(13);
        int distShift = cursor.getInt(14);
        int distOccupied = cursor.getInt(15);
        int distStopped = cursor.getInt(16);
        int distEmpty = cursor.getInt(17);
        int distErrorFree = cursor.getInt(18);
        int distErrorOccupied = cursor.getInt(19);
        int distErrorStopped = cursor.getInt(20);
        // carIdString is the only text column in a shift row, so it is the only field read with
        // getString.
        String carIdString = cursor.getString(21);
        return new Shift(id, carId, driverId, shiftNumber, fistTripNumber, lastTripNumber, timestampTripStart, timestampTripEnd, totalDistTotal, totalDistTaximeter, totalTrips, totalMUTaximeter, totalMUExtra, muFixedPrice, distShift, distOccupied, distStopped, distEmpty, distErrorFree, distErrorOccupied, distErrorStopped, carIdString);
    }

    /**
     * Maps one positioned shiftPause row. The start and stop times are read as long.
     */
    private ShiftPause readShiftPause(Cursor cursor) {
        int id = cursor.getInt(0);
        int shiftNumber = cursor.getInt(1);
        long tsStart = cursor.getLong(2);
        long tsStop = cursor.getLong(3);
        return new ShiftPause(id, shiftNumber, tsStart, tsStop);
    }

    /**
     * Builds a TripKvitRecord from one TripKvit row in tripRecordColumns order. tsStart is read as
     * long; every other field is read as int.
     */
    private TripKvitRecord readTripRecord(Cursor cursor) {
        int id = cursor.getInt(0);
        int muFixedPrice = cursor.getInt(1);
        int distTotal = cursor.getInt(2);
        int distStopped = cursor.getInt(3);
        int distEmpty = cursor.getInt(4);
        long tsStart = cursor.getLong(5);
        int timeStopped = cursor.getInt(6);
        int carId = cursor.getInt(7);
        int driverId = cursor.getInt(8);
        int tripNumber = cursor.getInt(9);
        int shiftRef = cursor.getInt(10);
        int applicationId = cursor.getInt(11);
        int timeTotal = cursor.getInt(12);
        int dispatchRef = cursor.getInt(13);
        return new TripKvitRecord(id, muFixedPrice, distTotal, distStopped, distEmpty, tsStart, timeStopped, carId, driverId, tripNumber, shiftRef, applicationId, timeTotal, dispatchRef);
    }

    /**
     * Maps one tripPerson row. Indices 6 to 9 are long timestamps, 18 to 25 are double
     * coordinates, 31 and 32 are strings, and all the rest are int.
     */
    private TripPersonRecord readTripPerson(Cursor cursor) {
        int id = cursor.getInt(0);
        int tripNumber = cursor.getInt(1);
        int personId = cursor.getInt(2);
        int groupId = cursor.getInt(3);
        int cardId = cursor.getInt(4);
        int flags = cursor.getInt(5);
        long tsArrived = cursor.getLong(6);
        long tsIn = cursor.getLong(7);
        long tsOut = cursor.getLong(8);
        long tsInVain = cursor.getLong(9);
        int distArrived = cursor.getInt(10);
        int distIn = cursor.getInt(11);
        int distOut = cursor.getInt(12);
        int distInVain = cursor.getInt(13);
        int taxAmountArrived = cursor.getInt(14);
        int taxAmountIn = cursor.getInt(15);
        int taxAmountOut = cursor.getInt(16);
        int taxAmountInVain = cursor.getInt(17);
        double gspXArrived = cursor.getDouble(18);
        double gspYArrived = cursor.getDouble(19);
        double gspXIn = cursor.getDouble(20);
        double gspYIn = cursor.getDouble(21);
        double gspXOut = cursor.getDouble(22);
        double gspYOut = cursor.getDouble(23);
        double gspXInVain = cursor.getDouble(24);
        double gspYInVain = cursor.getDouble(25);
        int ammount = cursor.getInt(26);
        int bookRefId = cursor.getInt(27);
        int numPersons = cursor.getInt(28);
        int nissyIndex = cursor.getInt(29);
        int nissyPersons = cursor.getInt(30);
        String nissyPassId = cursor.getString(31);
        String nissyCardId = cursor.getString(32);
        return new TripPersonRecord(id, tripNumber, personId, groupId, cardId, flags, tsArrived, tsIn, tsOut, tsInVain, distArrived, distIn, distOut, distInVain, taxAmountArrived, taxAmountIn, taxAmountOut, taxAmountInVain, gspXArrived, gspYArrived, gspXIn, gspYIn, gspXOut, gspYOut, gspXInVain, gspYInVain, ammount, bookRefId, numPersons, nissyIndex, nissyPersons, nissyPassId, nissyCardId);
    }

    /**
     * Maps one TripPay row. Index 9 (time) is long; cardNumber, authNumber, psamStan and psamId
     * are strings; index 22 becomes endPayment, which is true for any nonzero value.
     */
    private TripPayment readTripPayment(Cursor cursor) {
        int id = cursor.getInt(0);
        int payType = cursor.getInt(1);
        int tripNumber = cursor.getInt(2);
        int muAmount = cursor.getInt(3);
        int code = cursor.getInt(4);
        int flags = cursor.getInt(5);
        int flags2 = cursor.getInt(6);
        int muTips = cursor.getInt(7);
        int idx = cursor.getInt(8);
        long time = cursor.getLong(9);
        int receiptNumber = cursor.getInt(10);
        int creditIndex = cursor.getInt(11);
        int applId = cursor.getInt(12);
        int account = cursor.getInt(13);
        String cardNumber = cursor.getString(14);
        String authNumber = cursor.getString(15);
        int authAmount = cursor.getInt(16);
        int cardFee = cursor.getInt(17);
        int transactionNumber = cursor.getInt(18);
        int creditFlags = cursor.getInt(19);
        String psamStan = cursor.getString(20);
        String psamId = cursor.getString(21);
        boolean endPayment = cursor.getInt(22) != 0;
        return new TripPayment(id, payType, tripNumber, muAmount, code, flags, flags2, muTips, idx, time, receiptNumber, creditIndex, applId, account, cardNumber, authNumber, authAmount, cardFee, transactionNumber, creditFlags, psamStan, psamId, endPayment);
    }

    /**
     * Returns the row whose id matches, or null when there is no row or the cursor is null. The
     * query has no limit, so only the first row of the id DESC order is read.
     */
    public synchronized TripRecord findRecord(int id) {
        TripRecord record = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(id));
        Cursor cursor = db.query("record", recordColumns, "id = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                record = readRecord(cursor);
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Returns the newest row of the given type: id DESC with limit "1". For example, if rows 3 and
     * 7 both carry that type's value, the row with id 7 is returned. Returns null when no row has
     * that type.
     */
    public synchronized TripRecord findRecordByType(RecordType type) {
        TripRecord record = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(type.getValue()));
        Cursor cursor = db.query("record", recordColumns, "recordType = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                record = readRecord(cursor);
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Matches on both tripNumber and personId, and returns the row with the highest id when
     * several match. saveTripPerson uses the null or non-null result to choose between update and
     * insert.
     */
    public synchronized TripPersonRecord findTripPerson(int tripNumber, int person) {
        TripPersonRecord record = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripNumber));
        arglist.add(Integer.toString(person));
        Cursor cursor = db.query("tripPerson", tripPersonColumns, "tripNumber = ? and personId = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                record = readTripPerson(cursor);
            }
            cursor.close();
        }
        return record;
    }

    /**
     * Asks the helper for a readable database instead of returning the db field. It takes no
     * instance lock, unlike the query methods around it.
     */
    public SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    /**
     * Always inserts; it never checks for an existing row. The id is not put into values and the
     * id returned by insert is not kept, so a ShiftPause later passed to endShiftPause must carry
     * an id read back from the table, e.g. through getShiftPauses.
     */
    public synchronized void insertShiftPause(ShiftPause shiftPause) {
        ContentValues values = new ContentValues();
        values.put("shiftNumber", shiftPause.getShiftNumber());
        values.put("tsStart", shiftPause.getStartTime());
        values.put("tsStop", shiftPause.getEndTime());
        FLog.info(TAG, "starting pause in shift: " + shiftPause.getShiftNumber());
        db.insert("shiftPause", null, values);
    }

    /**
     * Always adds a new row; it never checks for an existing recordNumber. The id is left to the
     * table, and getLastRecordId can read it back afterwards.
     */
    public synchronized void insertRecord(TripRecord record) {
        ContentValues values = new ContentValues();
        values.put("tsStart", record.getTsStart());
        values.put("recordType", record.getRecordType());
        values.put("recordNumber", record.getRecordNumber());
        values.put("recordSubType", record.getRecordSubType());
        values.put("recordVersion", record.getRecordVersion());
        values.put("tsEnd", record.getTsEnd());
        values.put("flags", record.getFlags());
        values.put("transferred", record.isTransferred() ? 1 : 0);
        // The looked-up RecordType is used only to build the log label.
        RecordType recordType = RecordType.fromValue(record.getRecordType());
        FLog.info(TAG, "creating recordtype: " + recordType.getLabel() + ", id: " + record.getRecordNumber());
        db.insert("record", null, values);
    }

    /**
     * Upsert keyed on shiftNumber. The id column is never written, so an update keeps the existing
     * ids and an insert leaves the id to the table.
     */
    public synchronized void saveShift(Shift shift) {
        ContentValues values = new ContentValues();
        values.put("carId", shift.getCarId());
        values.put("driverId", shift.getDriverId());
        values.put("shiftNumber", shift.getShiftNumber());
        values.put("fistTripNumber", shift.getFistTripNumber());
        values.put("lastTripNumber", shift.getLastTripNumber());
        values.put("timestampTripStart", shift.getTimestampTripStart());
        values.put("timestampTripEnd", shift.getTimestampTripEnd());
        values.put("totalDistTotal", shift.getTotalDistTotal());
        values.put("totalDistTaximeter", shift.getTotalDistTaximeter());
        values.put("totalTrips", shift.getTotalTrips());
        values.put("totalMUTaximeter", shift.getTotalMUTaximeter());
        values.put("totalMUExtra", shift.getTotalMUExtra());
        values.put("muFixedPrice", shift.getMuFixedPrice());
        values.put("distShift", shift.getDistShift());
        values.put("distOccupied", shift.getDistOccupied());
        values.put("distStopped", shift.getDistStopped());
        values.put("distEmpty", shift.getDistEmpty());
        values.put("distErrorFree", shift.getDistErrorFree());
        values.put("distErrorOccupied", shift.getDistErrorOccupied());
        values.put("distErrorStopped", shift.getDistErrorStopped());
        values.put("carIdString", shift.getCarIdString());
        // findShift is also synchronized on this object; Java monitors are reentrant, so the
        // nested call does not block. The update that follows rewrites every row carrying this
        // shiftNumber, including any duplicates that findShift warns about.
        Shift s = findShift(shift.getShiftNumber());
        if (s != null) {
            FLog.info(TAG, "updating shiftNo: " + shift.getShiftNumber());
            db.update("shift", values, "shiftNumber = ?", new String[]{String.valueOf(shift.getShiftNumber())});
        } else {
            FLog.info(TAG, "inserting shiftNo: " + shift.getShiftNumber());
            db.insert("shift", null, values);
        }
    }

    /**
     * Upsert into TripKvit keyed on the getTripNumber value, which is stored as tripNumber. The update
     * rewrites every row carrying that tripNumber.
     */
    public synchronized void saveTripRecord(TripKvitRecord tripRecord) {
        ContentValues values = new ContentValues();
        values.put("muFixedPrice", tripRecord.getMuFixedPrice());
        values.put("distTotal", tripRecord.getDistTotal());
        values.put("distStopped", tripRecord.getDistStopped());
        values.put("distEmpty", tripRecord.getDistEmpty());
        values.put("tsStart", tripRecord.getTimestamp());
        values.put("timeStopped", tripRecord.getTimeStopped());
        values.put("carId", tripRecord.getCarId());
        values.put("driverId", tripRecord.getDriverId());
        values.put("tripNumber", tripRecord.getTripNumber());
        values.put("shiftRef", tripRecord.getShiftRef());
        values.put("applicationId", tripRecord.getApplicationId());
        values.put("timeTotal", tripRecord.getTimeTotal());
        values.put("dispatchRef", tripRecord.getDispatchRef());
        // Nested call into the synchronized findTripRecord, which reenters the lock this method
        // already holds. A non-null result only decides between update and insert; its field
        // values are not used.
        TripKvitRecord r = findTripRecord(tripRecord.getTripNumber());
        if (r != null) {
            FLog.info(TAG, "updating tripNo: " + tripRecord.getTripNumber());
            db.update("TripKvit", values, "tripNumber = ?", new String[]{String.valueOf(tripRecord.getTripNumber())});
        } else {
            FLog.info(TAG, "inserting tripNo: " + tripRecord.getTripNumber());
            db.insert("TripKvit", null, values);
        }
    }
    /**
     * Upsert into TripPay keyed on the pair tripNumber and receiptNumber. For example, saving trip
     * 12 with receipt 3 updates every row with that pair if one exists, and otherwise inserts a
     * new row.
     */
    public void savePayment(TripPayment payment) {
        ContentValues values = new ContentValues();
        values.put("payType", payment.getPayType());
        values.put("tripNumber", payment.getTripNumber());
        values.put("muAmount", payment.getMuAmount());
        values.put("code", payment.getCode());
        values.put("flags", payment.getFlags());
        values.put("flags2", payment.getFlags2());
        values.put("muTips", payment.getMuTips());
        values.put("idx", payment.getIdx());
        values.put("time", payment.getTime());
        values.put("receiptNumber", payment.getReceiptNumber());
        values.put("creditIndex", payment.getCreditIndex());
        values.put("applId", payment.getApplId());
        values.put("account", payment.getAccount());
        values.put("cardNumber", payment.getCardNumber());
        values.put("authNumber", payment.getAuthNumber());
        values.put("authAmount", payment.getAuthAmount());
        values.put("cardFee", payment.getCardFee());
        values.put("transactionNumber", payment.getTransactionNumber());
        values.put("creditFlags", payment.getCreditFlags());
        values.put("psamStan", payment.getPsamStan());
        values.put("psamId", payment.getPsamId());
        // Stored as 1 or 0, which readTripPayment turns back into a boolean by testing for
        // nonzero.
        values.put("endPayment", payment.isEndPayment() ? 1 : 0);
        // Only whether a row exists matters here. Changing either getTripNumber or
        // getReceiptNumber between saves makes this return null, so a second row is inserted.
        TripPayment r = findPayment(payment.getTripNumber(), payment.getReceiptNumber());
        if (r != null) {
            FLog.info(TAG, "updating payment: " + payment.getReceiptNumber() + " in tripNo: " + payment.getTripNumber());
            db.update("TripPay", values, "tripNumber = ? and receiptNumber = ?", new String[]{String.valueOf(payment.getTripNumber()), String.valueOf(payment.getReceiptNumber())});
        } else {
            FLog.info(TAG, "inserting payment: " + payment.getReceiptNumber() + " in tripNo: " + payment.getTripNumber());
            db.insert("TripPay", null, values);
        }
    }


    /**
     * Upsert into tripPerson keyed on getTripNumber and getPersonId, which are stored as tripNumber and
     * personId. These two values must stay the same between saves, or a new row is inserted.
     */
    public synchronized void saveTripPerson(TripPersonRecord person) {
        ContentValues values = new ContentValues();
        values.put("tripNumber", person.getTripNumber());
        values.put("personId", person.getPersonId());
        values.put("groupId", person.getGroupId());
        values.put("cardId", person.getCardId());
        values.put("flags", person.getFlags());
        values.put("tsArrived", person.getTsArrived());
        values.put("tsIn", person.getTsIn());
        values.put("tsOut", person.getTsOut());
        values.put("tsInVain", person.getTsInVain());
        values.put("distArrived", person.getDistArrived());
        values.put("distIn", person.getDistIn());
        values.put("distOut", person.getDistOut());
        values.put("distInVain", person.getDistInVain());
        values.put("taxAmountArrived", person.getTaxAmountArrived());
        values.put("taxAmountIn", person.getTaxAmountIn());
        values.put("taxAmountOut", person.getTaxAmountOut());
        values.put("taxAmountInVain", person.getTaxAmountInVain());
        values.put("gspXArrived", person.getGpsXArrived());
        values.put("gspYArrived", person.getGpsYArrived());
        values.put("gspXIn", person.getGpsXIn());
        values.put("gspYIn", person.getGpsYIn());
        values.put("gspXOut", person.getGpsXOut());
        values.put("gspYOut", person.getGpsYOut());
        values.put("gspXInVain", person.getGpsXInVain());
        values.put("gspYInVain", person.getGpsYInVain());
        values.put("ammount", person.getAmount());
        values.put("bookRefId", person.getBookRefId());
        values.put("numPersons", person.getNumPersons());
        values.put("nissyIndex", person.getNissyIndex());
        values.put("nissyPersons", person.getNissyPersons());
        values.put("nissyPassId", person.getNissyPassId());
        values.put("nissyCardId", person.getNissyCardId());
        // When duplicates exist, this returns the newest one, but the update below still rewrites
        // every row that has the pair.
        TripPersonRecord r = findTripPerson(person.getTripNumber(), person.getPersonId());
        if (r != null) {
            FLog.info(TAG, "updating person: " + person.getPersonId() + " in tripNo: " + person.getTripNumber());
            db.update("tripPerson", values, "tripNumber = ? and personId = ?", new String[]{String.valueOf(person.getTripNumber()), String.valueOf(person.getPersonId())});
        } else {
            FLog.info(TAG, "inserting person: " + person.getPersonId() + " in tripNo: " + person.getTripNumber());
            db.insert("tripPerson", null, values);
        }
    }

    /**
     * Returns 0 when the record table is empty. Otherwise it returns getId of the row with
     * the highest id.
     */
    public synchronized int getLastRecordId() {
        int id = 0;
        // Limit "1" after id DESC reads only the row with the largest id. The whole row is mapped
        // even though only its id is returned.
        Cursor cursor = db.query("record", recordColumns, null, null, null, null, "id DESC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                TripRecord r = readRecord(cursor);
                id = r.getId();
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Returns the row with the highest id among those carrying shiftNo. If several rows match, it
     * logs a warning but still returns that newest one. Returns null when no row matches.
     */
    public synchronized Shift findShift(int shiftNo) {
        Shift shift = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(shiftNo));
        Cursor cursor = db.query("shift", shiftColumns, "shiftNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null ) {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor.getCount() > 1) {
                    FLog.warning(TAG, "more than one shift with shiftNo: " + shiftNo);
                }
                shift = readShift(cursor);
            }
            cursor.close();
        }
        return shift;
    }

    /**
     * Returns the newest TripPay row for the tripNumber and receiptNumber pair, or null.
     * savePayment relies on this to choose between update and insert.
     */
    public TripPayment findPayment(int tripNo, int receiptNo) {
        TripPayment payment = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripNo));
        arglist.add(Integer.toString(receiptNo));
        Cursor cursor = db.query("TripPay", tripPaymentColumns, "tripNumber = ? and receiptNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                payment = readTripPayment(cursor);
            }
            cursor.close();
        }
        return payment;
    }

    /**
     * Rewrites shiftNumber, tsStart and tsStop on the row whose id equals getId. If no row has
     * that id, nothing changes and nothing is logged.
     */
    public synchronized void endShiftPause(ShiftPause shiftPause) {
        ContentValues values = new ContentValues();
        values.put("shiftNumber", shiftPause.getShiftNumber());
        values.put("tsStart", shiftPause.getStartTime());
        values.put("tsStop", shiftPause.getEndTime());
        FLog.info(TAG, "ending pause in shift: " + shiftPause.getShiftNumber());
        db.update("shiftPause", values, "id = ?", new String[]{String.valueOf(shiftPause.getId())});
    }

    /**
     * The row is matched by id using the getId value.
     */
    public synchronized void updateRecord(TripRecord record) {
        ContentValues values = new ContentValues();
        values.put("tsStart", record.getTsStart());
        values.put("recordType", record.getRecordType());
        values.put("recordNumber", record.getRecordNumber());
        values.put("recordSubType", record.getRecordSubType());
        values.put("recordVersion", record.getRecordVersion());
        values.put("tsEnd", record.getTsEnd());
        values.put("flags", record.getFlags());
        values.put("transferred", record.isTransferred() ? 1 : 0);
        RecordType recordType = RecordType.fromValue(record.getRecordType());
        // The lookup only confirms that the id exists. When it is missing, nothing is written and
        // a severe log is made. Both log lines show getRecordNumber even though the match uses
        // getId.
        TripRecord r = findRecord(record.getId());
        if (r != null) {
            FLog.info(TAG, "setting recordtype: " + recordType.getLabel() + ", id: " + record.getRecordNumber());
            db.update("record", values, "id = ?", new String[]{String.valueOf(record.getId())});
        } else {
            FLog.severe(TAG, "can not find recordtype: " + recordType.getLabel() + ", id: " + record.getRecordNumber() + " for setting");
        }
    }

    /**
     * Returns the id of the oldest untransferred record: transferred = 0, id ASC, limit 1. For
     * example, with rows 4 (transferred), 5 and 6 (not transferred), it returns 5. Returns 0 when
     * every row is transferred or the table is empty.
     */
    public synchronized int getFirstUntransferredRecordId() {
        int id = 0;
        List<String> arglist = new ArrayList();
        // "0" matches rows written with isTransferred false, because the writers store only 1 or
        // 0.
        arglist.add("0");
        Cursor cursor = db.query("record", recordColumns, "transferred = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id ASC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                TripRecord r = readRecord(cursor);
                id = r.getId();
            }
            cursor.close();
        }
        return id;
    }

    /**
     * Returns an untyped List of ShiftPause for the shift, newest id first. On an empty cursor,
     * moveToFirst fails and isAfterLast is already true, so the loop body never runs and an empty
     * list is returned, not null.
     */
    public synchronized List getShiftPauses(int shiftNo) {
        List list = new ArrayList();
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(shiftNo));
        Cursor cursor = db.query("shiftPause", shiftPauseColumns, "shiftNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                ShiftPause sp = readShiftPause(cursor);
                list.add(sp);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Orders by shiftNumber, not by id, so it returns the highest shift number even if that shift
     * was stored before a lower one. For example, shifts 5 and then 3 give 5. Returns 0 and logs
     * when the table is empty.
     */
    public synchronized int getLastShiftNumber() {
        int shiftNo = 0;
        Cursor cursor = db.query("shift", shiftColumns, null, null, null, null, "shiftNumber DESC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                Shift shift = readShift(cursor);
                // readShift always returns a new object, so in practice this takes getShiftNumber
                // of the top row.
                shiftNo = (shift != null) ? shift.getShiftNumber() : 0;
            } else {
                FLog.info(TAG, "no shift in database");
            }
            cursor.close();
        }
        return shiftNo;
    }

    /**
     * Returns the newest row for tripNo by id, or null. A warning is logged when more than one row
     * shares the number, which can happen if a tripNumber was inserted twice.
     */
    public synchronized TripKvitRecord findTripRecord(int tripNo) {
        TripKvitRecord trip = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripNo));
        Cursor cursor = db.query("TripKvit", tripRecordColumns, "tripNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                if (cursor.getCount() > 1) {
                    FLog.warning(TAG, "more than one trip with tripNo: " + tripNo);
                }
                cursor.moveToFirst();
                trip = readTripRecord(cursor);
            }
            cursor.close();
        }
        return trip;
    }

    /**
     * Picks the row with the largest tripNumber, not the most recently inserted one. Returns null
     * and logs when TripKvit is empty.
     */
    public synchronized TripKvitRecord getLastTripRecord() {
        TripKvitRecord trip = null;
        Cursor cursor = db.query("TripKvit", tripRecordColumns, null, null, null, null, "tripNumber DESC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                trip = readTripRecord(cursor);
            } else {
                FLog.info(TAG, "no trips in database");
            }
            cursor.close();
        }
        return trip;
    }

    /**
     * Looks up by dispatchRef instead of tripNumber. Duplicates are handled the same way as in
     * findTripRecord: a warning is logged and the highest id wins.
     */
    public synchronized TripKvitRecord findTripRecordByDispatchRef(int tripRef) {
        TripKvitRecord trip = null;
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripRef));
        Cursor cursor= db.query("TripKvit", tripRecordColumns, "dispatchRef = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                if (cursor.getCount() > 1) {
                    FLog.warning(TAG, "more than one trip with tripRef: " + tripRef);
                }
                cursor.moveToFirst();
                trip = readTripRecord(cursor);
            }
            cursor.close();
        }
        return trip;
    }

    /**
     * Returns the TripPay row with the largest id across all trips, or null when the table is
     * empty.
     */
    public TripPayment getLastPayment() {
        TripPayment payment = null;
        Cursor cursor = db.query("TripPay", tripPaymentColumns, null, null, null, null, "id DESC", "1");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                payment = readTripPayment(cursor);
            }
            cursor.close();
        }
        return payment;
    }

    /**
     * Returns an untyped List of TripPersonRecord for the trip, newest id first, or an empty list.
     * The count check and the while loop together behave the same as the for loop used in
     * getShiftPauses.
     */
    public synchronized List getTripPersons(int tripNo) {
        List list = new ArrayList();
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripNo));
        Cursor cursor = db.query("tripPerson", tripPersonColumns, "tripNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            if(cursor.getCount() > 0) {
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    TripPersonRecord person = readTripPerson(cursor);
                    list.add(person);
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Returns every TripPay row of the trip, newest id first. Like getShiftPauses, it relies on
     * isAfterLast being true on an empty cursor to return an empty list.
     */
    public List getTripPayments(int tripNo) {
        List list = new ArrayList();
        List<String> arglist = new ArrayList();
        arglist.add(Integer.toString(tripNo));
        Cursor cursor = db.query("TripPay", tripPaymentColumns, "tripNumber = ?", (String[]) arglist.toArray(new String[arglist.size()]), null, null, "id DESC");
        if (cursor != null) {
            for (cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()) {
                TripPayment payment = readTripPayment(cursor);
                list.add(payment);
            }
            cursor.close();
        }
        return list;
    }
}
