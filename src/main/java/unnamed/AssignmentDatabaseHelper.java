/*
 * Opens an encrypted SQLite database through SQLCipher and defines its schema. The constructor
 * loads the native libraries and opens the database once, so tables are created at construction,
 * and a file that fails to open is deleted. The no-argument getters then open it with the stored
 * password.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * SQLCipher-backed store for assignments (AssignmentDatabase): six tables linked by TripRef. The
 * column order of each table follows AssignmentDatabase's column arrays, whose reads are
 * positional.
 */
public class AssignmentDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "assignments.db";

    /**
     * One row per assignment record, holding its trip reference and a text state.
     */
    private static final String CREATE_TABLE_ASSIGNMENT_RECORD = "create table "
            + "AssignmentRecord"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "TripRef" + " int, "
            + "State" + " text"
            + ")";

    /**
     * Trip details such as price, districts and tariff, kept as plain columns keyed by TripRef.
     */
    private static final String CREATE_TABLE_ASSIGNMENT_TRIP = "create table "
            + "AssignmentTrip"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "Info" + " text, "
            + "TimeoutAutoNo" + " int, "
            + "AnswerType" + " text, "
            + "ShowInfo" + " int, "
            + "TripPrice" + " int, "
            + "FromDistrict" + " int, "
            + "ToDistrict" + " int, "
            + "SnlTime" + " int, "
            + "Callback" + " text, "
            + "Comment" + " text, "
            + "AccountNo" + " int, "
            + "TripRef" + " int, "
            + "Tariff" + " int, "
            + "ApplId" + " int, "
            + "MaxPrice" + " int"
            + ")";

    /**
     * No foreign keys are declared anywhere, so links such as TripRef or LocalIndex are kept only
     * by the code that writes rows.
     */
    private static final String CREATE_TABLE_ASSIGNMENT_PERSON = "create table "
            + "AssignmentPerson"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "Lastname" + " text, "
            + "Firstname" + " text, "
            + "Comment" + " text, "
            + "AccountNo" + " int, "
            + "Callback" + " text, "
            + "PassengerIn" + " int, "
            + "PassengerOut" + " int, "
            + "PassengerLeg" + " int, "
            + "PassengerBom" + " int, "
            + "PassengerId" + " int, "
            + "PassengerCharge" + " text, "
            + "PassengerAmount" + " int, "
            + "LocalIndex" + " int, "
            + "BookRef" + " int, "
            + "BookSeq" + " int, "
            + "TripRef" + " int"
            + ")";

    /**
     * Coordinates are the only real columns in the schema; house number and postal code are text,
     * so leading zeros survive.
     */
    private static final String CREATE_TABLE_ASSIGNMENT_ADDRESS = "create table "
            + "AssignmentAddress"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "RoadName" + " text, "
            + "InstitutionName" + " text, "
            + "HouseNo" + " text, "
            + "PostalCode" + " text, "
            + "City" + " text, "
            + "PositionLatitude" + " real, "
            + "PositionLongitude" + " real, "
            + "SortingOrder" + " int, "
            + "Comment" + " text, "
            + "LocalIndex" + " int, "
            + "TripRef" + " int"
            + ")";

    private static final String CREATE_TABLE_ASSIGNMENT_NODE = "create table "
            + "AssignmentNode"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "LocalIndex" + " int, "
            + "SortingOrder" + " int, "
            + "AddrIndex" + " int, "
            + "Time" + " text, "
            + "Comment" + " text, "
            + "TripRef" + " int"
            + ")";

    private static final String CREATE_TABLE_ASSIGNMENT_PERSON_REF = "create table "
            + "AssignmentPersonRef"
            + "("
            + "Id" + " integer primary key autoincrement, "
            + "NodeIndex" + " int, "
            + "LocalIndex" + " int, "
            + "Time" + " text, "
            + "Type" + " text, "
            + "TripRef" + " int"
            + ")";

    /**
     * Raising this makes onUpgrade drop every table, so stored assignments are lost.
     */
    private static final int DATABASE_VERSION = 1;
    private String TAG = AssignmentDatabaseHelper.class.getSimpleName();
    /**
     * Used for every open of the database; an existing file opened with a different key fails to
     * open, and the constructor then deletes it.
     */
    private String password = "<db-password>";

    public AssignmentDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // Runs after super so the helper is fully set up before the first open.
        initializeSQLiteCipher(context);
    }

    private void initializeSQLiteCipher(Context context) {
        // Must run before any database call, since SQLCipher's classes rely on its native code.
        SQLiteDatabase.loadLibs(context);
        try {
            // Opening here makes onCreate or onUpgrade run now instead of on the first real query,
            // and the handle is closed right away.
            SQLiteDatabase db = getWritableDatabase();
            db.close();
        } catch (SQLiteException e) {
            // Only SQLiteException is caught; after the delete no new open is tried here, so the
            // next getReadableDatabase or getWritableDatabase call starts from a new empty file.
            FLog.warn(TAG, "Failed to open database, deleting database...", e);
            File databaseLoc = context.getDatabasePath(DATABASE_NAME);
            if (databaseLoc != null) {
                databaseLoc.delete();
            }
        }
    }

    /**
     * Convenience open that always supplies the stored password, so callers never pass it.
     */
    public SQLiteDatabase getReadableDatabase() {
        return getReadableDatabase(password);
    }

    public SQLiteDatabase getWritableDatabase() {
        return getWritableDatabase(password);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order of the creates does not matter, since no table references another in SQL.
        db.execSQL(CREATE_TABLE_ASSIGNMENT_RECORD);
        db.execSQL(CREATE_TABLE_ASSIGNMENT_TRIP);
        db.execSQL(CREATE_TABLE_ASSIGNMENT_PERSON);
        db.execSQL(CREATE_TABLE_ASSIGNMENT_ADDRESS);
        db.execSQL(CREATE_TABLE_ASSIGNMENT_NODE);
        db.execSQL(CREATE_TABLE_ASSIGNMENT_PERSON_REF);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FLog.warning(TAG, "Upgrading database not implemented, dropping table and creating new");
        // IF EXISTS lets the upgrade run even when some tables were never created.
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentRecord");
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentTrip");
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentPerson");
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentAddress");
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentNode");
        db.execSQL("DROP TABLE IF EXISTS " + "AssignmentPersonRef");
        onCreate(db);
    }
}
