/*
 * Creates and opens the app's SQLCipher-encrypted SQLite database of nine tables. The constructor
 * loads the native libraries and opens the file once, which runs onCreate on a new file, or
 * onUpgrade when DATABASE_VERSION is higher than the file's version. If that open throws
 * SQLiteException, the file is deleted. The no-argument getters open with one key made by joining
 * two string fields, so callers never pass it. No upgrade keeps data: onUpgrade drops every table
 * and builds them all again empty.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * getDatabasePath in initializeSQLiteCipher resolves this same name, so the file deleted on
     * failure is the one the helper opens.
     */
    private static final String DATABASE_NAME = "botax.db";

    /**
     * Column types such as int get INTEGER affinity in SQLite, and id declared as integer primary
     * key is the rowid; AUTOINCREMENT stops the ids of deleted rows from being reused. The columns
     * follow TripRecord's fields in order, and its boolean transferred sits in a nullable int
     * column here.
     */
    private static final String CREATE_TABLE_RECORD = "create table "
            + "record"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "tsStart" + " int not null, "
            + "recordType" + " int not null, "
            + "recordNumber" + " int not null, "
            + "recordSubType" + " int not null, "
            + "recordVersion" + " int, "
            + "tsEnd" + " int, "
            + "flags" + " int, "
            + "transferred" + " int"
            + ")";

    /**
     * Seven columns are not null (tsStart, carId, driverId, tripNumber, shiftRef, timeTotal and
     * dispatchRef), so an insert missing any of them fails; the rest may be null.
     */
    private static final String CREATE_TABLE_TRIP_KVIT = "create table "
            + "TripKvit"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "muFixedPrice" + " int, "
            + "distTotal" + " int, "
            + "distStopped" + " int, "
            + "distEmpty" + " int, "
            + "tsStart" + " int not null, "
            + "timeStopped" + " int, "
            + "carId" + " int not null, "
            + "driverId" + " int not null, "
            + "tripNumber" + " int not null, "
            + "shiftRef" + " int not null, "
            + "applicationId" + " int, "
            + "timeTotal" + " int not null, "
            + "dispatchRef" + " int not null"
            + ")";


    /**
     * Each row needs tripNumber, idx, time and receiptNumber. cardNumber, authNumber, psamStan and
     * psamId are text, and every other column is int.
     */
    private static final String CREATE_TABLE_TRIP_PAY = "create table "
            + "TripPay"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "payType" + " int, "
            + "tripNumber" + " int not null, "
            + "muAmount" + " int, "
            + "code" + " int, "

            + "flags" + " int, "
            + "flags2" + " int, "
            + "muTips" + " int, "
            + "idx" + " int not null, "
            + "time" + " int not null, "
            + "receiptNumber" + " int not null, "

            + "creditIndex" + " int, "
            + "applId" + " int, "
            + "account" + " int, "
            + "cardNumber" + " text, "
            + "authNumber" + " text, "
            + "authAmount" + " int, "
            + "cardFee" + " int, "
            + "transactionNumber" + " int, "
            + "creditFlags" + " int, "
            + "psamStan" + " text, "
            + "psamId" + " text, "
            + "endPayment" + " int"
            + ")";

    /**
     * Four stages (Arrived, In, Out and InVain) each get a timestamp, a distance, a tax amount and
     * a pair of real gsp coordinates. Only tripNumber is required, and queries must spell ammount
     * exactly as it is written here.
     */
    private static final String CREATE_TABLE_TRIP_PERSON = "create table "
            + "tripPerson"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "tripNumber" + " int not null, "
            + "personId" + " int, "
            + "groupId" + " int, "
            + "cardId" + " int, "

            + "flags" + " int, "
            + "tsArrived" + " int, "
            + "tsIn" + " int, "
            + "tsOut" + " int, "
            + "tsInVain" + " int, "

            + "distArrived" + " int, "
            + "distIn" + " int, "
            + "distOut" + " int, "
            + "distInVain" + " int, "

            + "taxAmountArrived" + " int, "
            + "taxAmountIn" + " int, "
            + "taxAmountOut" + " int, "
            + "taxAmountInVain" + " int, "

            + "gspXArrived" + " real, "
            + "gspYArrived" + " real, "
            + "gspXIn" + " real, "
            + "gspYIn" + " real, "
            + "gspXOut" + " real, "
            + "gspYOut" + " real, "
            + "gspXInVain" + " real, "
            + "gspYInVain" + " real, "
            + "ammount" + " int, "
            + "bookRefId" + " int, "
            + "numPersons" + " int, "

            + "nissyIndex" + " int, "
            + "nissyPersons" + " int, "
            + "nissyPassId" + " text, "
            + "nissyCardId" + " text"
            + ")";

    /**
     * A row needs tripNumber, personId, addressId and address; address and coordinates are text,
     * and the rest are int.
     */
    private static final String CREATE_TABLE_TRIP_ADDRESS = "create table "
            + "tripAddresse"
            + "("
            + "id"
            + " integer primary key autoincrement, "

            + "tripNumber" + " int not null, "
            + "personId" + " int not null, "
            + "addressId" + " int not null, "
            + "addressType" + " int, "
            + "address" + " text not null, "
            + "coordinates" + " text"
            + ")";

    /**
     * carId, driverId and shiftNumber are required. Column names are used exactly as written,
     * fistTripNumber included, so queries must use the same spelling.
     */
    private static final String CREATE_TABLE_SHIFT = "create table "
            + "shift"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "carId" + " int not null, "
            + "driverId" + " int not null, "
            + "shiftNumber" + " int not null, "
            + "fistTripNumber" + " int, "
            + "lastTripNumber" + " int, "

            + "timestampTripStart" + " int, "
            + "timestampTripEnd" + " int, "
            + "totalDistTotal" + " int, "
            + "totalDistTaximeter" + " int, "
            + "totalTrips" + " int, "

            + "totalMUTaximeter" + " int, "
            + "totalMUExtra" + " int, "
            + "muFixedPrice" + " int, "
            + "distShift" + " int, "
            + "distOccupied" + " int, "

            + "distStopped" + " int, "
            + "distEmpty" + " int, "
            + "distErrorFree" + " int, "
            + "distErrorOccupied" + " int, "
            + "distErrorStopped" + " int, "
            + "carIdString" + " string"
            + ")";

    /**
     * Only shiftNumber is required; tsStart and tsStop may each be null.
     */
    private static final String CREATE_TABLE_SHIFT_PAUSE = "create table "
            + "shiftPause"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "shiftNumber" + " int not null, "
            + "tsStart" + " int, "
            + "tsStop" + " int"
            + ")";

    /**
     * Per-trip distance and time counters, all int; only tripNumber is required.
     */
    private static final String CREATE_TABLE_TAXIMETER_TOTALS = "create table "
            + "taximeterTotals"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "tripNumber" + " int not null, "
            + "muFixedPrice" + " int, "
            + "distTotal" + " int, "
            + "distDisconnected" + " int, "
            + "distOffduty" + " int, "
            + "distFree" + " int, "
            + "distStopped" + " int, "
            + "distErrorOccupied" + " int, "
            + "distErrorStopped" + " int, "
            + "distErrorFreeOffduty" + " int, "
            + "timeDisconnected" + " int, "
            + "timeOffduty" + " int, "
            + "timeFree" + " int, "
            + "timeOccupied" + " int, "
            + "timeStopped" + " int, "
            + "timeErrorOccupied" + " int, "
            + "timeErrorStopped" + " int, "
            + "timeErrorFreeOffduty" + " int, "
            + "distPrnDisconnect" + " int, "
            + "distPrnNoPaper" + " int, "
            + "timePrnDisconnect" + " int, "
            + "timePrnNoPaper" + " int"
            + ")";

    /**
     * No column is not null, so a row can be inserted with any subset of values and the rest
     * become null.
     */
    private static final String CREATE_TABLE_TAXIMETER_REF = "create table "
            + "taximeterRef"
            + "("
            + "id"
            + " integer primary key autoincrement, "
            + "taximeterState" + " int, "
            + "flagErrorState" + " int, "
            + "distShiftState" + " int, "
            + "tsShiftState" + " int, "
            + "distStartTrip" + " int, "
            + "muFixedPriceCurrent" + " int, "
            + "distReffTripStopEnd" + " int, "
            + "tsReffTripStopEnd" + " int, "
            + "totalShiftNumber" + " int, "
            + "distReffShiftStateEnd" + " int, "
            + "distReffShiftErrorOccupied" + " int, "
            + "distReffShiftErrorStopped" + " int, "
            + "distReffShiftFreeOffduty" + " int, "
            + "printerStateStatus" + " int, "
            + "tsReffShiftEnd" + " int, "
            + "receiptNumber" + " int, "
            + "tripbufferKvitType" + " int, "
            + "tripbufferKvitNr" + " int, "
            + "triplineBookRef" + " int, "
            + "triplineApplId" + " int, "
            + "triplineAccountNumber" + " int, "
            + "triplineTariffVal" + " int, "
            + "triplineFixedPrice" + " int, "
            + "triplineMaxPrice" + " int"
            + ")";
    /**
     * Checked against the version stored in the file on every open; a higher value here runs
     * onUpgrade, which empties the database.
     */
    private static final int DATABASE_VERSION = 11;
    private String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * Every open joins passwordPart1 and passwordPart2, in that order, as the SQLCipher key, so a
     * file written under any other key will not open with it.
     */
    private String passwordPart1 = "<db-password-part-1>";
    private String passwordPart2 = "<db-password-part-2>";

    /**
     * The superclass only stores the name and version. Field initializers, including TAG and both
     * key parts, run after that call and before initializeSQLiteCipher, so the first open already
     * has its key.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        initializeSQLiteCipher(context);
    }

    private void initializeSQLiteCipher(Context context) {
        // Must come before any open, since the native SQLCipher code is loaded here.
        SQLiteDatabase.loadLibs(context);
        try {
            // The handle is closed at once; this open only makes onCreate or onUpgrade run now
            // rather than at a later call.
            SQLiteDatabase db = getWritableDatabase();
            db.close();
        } catch (SQLiteException e) {
            FLog.warn(TAG, "Failed to open database, deleting database...", e);
            File databaseLoc = context.getDatabasePath(DATABASE_NAME);
            if (databaseLoc != null) {
                databaseLoc.delete();
            }
        }
    }

    /**
     * Opens for reading with the joined key, so no caller handles the key.
     */
    public SQLiteDatabase getReadableDatabase() {
        return getReadableDatabase(passwordPart1 + passwordPart2);
    }

    /**
     * initializeSQLiteCipher also uses this method, so the first open and every later one share
     * the same key.
     */
    public SQLiteDatabase getWritableDatabase() {
        return getWritableDatabase(passwordPart1 + passwordPart2);
    }

    /**
     * No table declares a foreign key, so the order of these statements does not matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_RECORD);
        db.execSQL(CREATE_TABLE_TRIP_KVIT);
        db.execSQL(CREATE_TABLE_TRIP_PAY);
        db.execSQL(CREATE_TABLE_TRIP_PERSON);
        db.execSQL(CREATE_TABLE_TRIP_ADDRESS);
        db.execSQL(CREATE_TABLE_SHIFT);
        db.execSQL(CREATE_TABLE_SHIFT_PAUSE);
        db.execSQL(CREATE_TABLE_TAXIMETER_TOTALS);
        db.execSQL(CREATE_TABLE_TAXIMETER_REF);
    }

    /**
     * oldVersion and newVersion are ignored: any version change drops all nine tables with their
     * rows, then onCreate rebuilds them. IF EXISTS lets this run on files that lack some of the
     * tables.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FLog.warning(TAG, "Upgrading database not implemented, dropping table and creating new");
        db.execSQL("DROP TABLE IF EXISTS " + "record");
        db.execSQL("DROP TABLE IF EXISTS " + "TripKvit");
        db.execSQL("DROP TABLE IF EXISTS " + "TripPay");
        db.execSQL("DROP TABLE IF EXISTS " + "tripPerson");
        db.execSQL("DROP TABLE IF EXISTS " + "tripAddresse");
        db.execSQL("DROP TABLE IF EXISTS " + "shift");
        db.execSQL("DROP TABLE IF EXISTS " + "shiftPause");
        db.execSQL("DROP TABLE IF EXISTS " + "taximeterTotals");
        db.execSQL("DROP TABLE IF EXISTS " + "taximeterRef");
        onCreate(db);
    }
}
