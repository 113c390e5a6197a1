/*
 * Defines the settings database schema of system, user and car tables, and opens it through
 * SQLCipher with a passphrase built from two fields. The constructor loads the native libraries
 * and test-opens the database, deleting the file if opening fails, so later opens start from a new
 * file. Any version change drops all three tables and recreates them empty.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SettingsDatabaseHelper extends SQLiteOpenHelper 
{
    private String TAG = SettingsDatabaseHelper.class.getSimpleName();

    /**
     * Joined as keyPrefix + keySuffix into the passphrase for every open. Changing either makes an
     * existing database fail to open, which the constructor handles by deleting it.
     */
    private String keyPrefix = "<db-key-prefix>";
    private String keySuffix = "<db-key-suffix>";

    private static final String DATABASE_NAME = "settings.db";
    /**
     * Raising this makes onUpgrade run on existing installs, which discards all stored settings,
     * users and cars.
     */
    private static final int DATABASE_VERSION = 3;
    
    public static final String SYSTEM_TABLE_NAME = "systemTable";
    public static final String COLUMN_SQL_ID = "sqlid";
    public static final String COLUMN_CONFIG_ID = "id";
    public static final String COLUMN_CONFIG_USER = "user";
    public static final String COLUMN_CONFIG_TYPE = "type";
    public static final String COLUMN_CONFIG_VALUE = "value";
    public static final String COLUMN_CONFIG_VERSION = "version";
    public static final String COLUMN_CONFIG_TIMESTAMP = "timestamp";
    public static final String COLUMN_CONFIG_NAME = "name";
    public static final String COLUMN_CONFIG_ORIGIN = "origin";
    public static final String COLUMN_CONFIG_FLAGS = "flags";
    /**
     * sqlid is the autoincrement key that the stores use for newest-first ordering. id and user
     * are not unique, so the table can hold duplicate entries for the same pair.
     */
    private static final String CREATE_TABLE_SYSTEM = "create table " 
        + SettingsDatabaseHelper.SYSTEM_TABLE_NAME + "(" 
        + COLUMN_SQL_ID + " integer primary key autoincrement, " 
        + COLUMN_CONFIG_ID + " int not null, " 
        + COLUMN_CONFIG_USER + " int not null, "
        + COLUMN_CONFIG_TYPE + " text not null, "
        + COLUMN_CONFIG_VALUE + " text not null, "
        + COLUMN_CONFIG_VERSION + " int, "
        + COLUMN_CONFIG_TIMESTAMP + " text, "
        + COLUMN_CONFIG_NAME + " text, "
        + COLUMN_CONFIG_ORIGIN + " text, "
        + COLUMN_CONFIG_FLAGS + " int"
        + ")";

    public static final String USER_TABLE_NAME = "userTable";
    public static final String COLUMN_USER_ID = "id";
    public static final String COLUMN_USER_NAME = "name";
    public static final String COLUMN_USER_LICENSE = "license";
    public static final String COLUMN_USER_PASSWORD = "password";
    /**
     * User ids are text here, unlike the int config ids and users in the system table.
     */
    private static final String CREATE_TABLE_USER = "create table " 
        + SettingsDatabaseHelper.USER_TABLE_NAME + "(" 
        + COLUMN_SQL_ID + " integer primary key autoincrement, " 
        + COLUMN_USER_ID + " text not null, " 
        + COLUMN_USER_NAME + " text, "
        + COLUMN_USER_LICENSE + " text, "
        + COLUMN_USER_PASSWORD + " text"
        + ")";

    public static final String CAR_TABLE_NAME = "carTable";
    public static final String COLUMN_CAR_ID = "id";
    public static final String COLUMN_CAR_LICENSE = "license";
    private static final String CREATE_TABLE_CAR = "create table " 
        + SettingsDatabaseHelper.CAR_TABLE_NAME + "(" 
        + COLUMN_SQL_ID + " integer primary key autoincrement, "
        + COLUMN_CAR_ID + " text not null, " 
        + COLUMN_CAR_LICENSE + " text not null"
        + ")";

    public SettingsDatabaseHelper(Context context) 
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        initializeSQLiteCipher(context);
    }

    /**
     * loadLibs must run before any database is opened. The test open uses this class's passphrase
     * override, and on SQLiteException the database file is deleted, so the next
     * getWritableDatabase creates a new one through onCreate.
     */
    private void initializeSQLiteCipher(Context context)
    {
        SQLiteDatabase.loadLibs(context);

        try {
            getWritableDatabase().close();
        }
        catch(SQLiteException e) {
            FLog.warn(TAG, "Failed to open database, deleting database...", e);
            File databaseFile = context.getDatabasePath(DATABASE_NAME);
            if(databaseFile != null) {
                databaseFile.delete();
            }
        }
    }
    
    /**
     * Both overrides hide the no-argument methods and supply the passphrase to SQLCipher's
     * password-taking versions.
     */
    public SQLiteDatabase getReadableDatabase() 
    {
        return getReadableDatabase(keyPrefix + keySuffix);
    }
    
    public SQLiteDatabase getWritableDatabase() 
    {
        return getWritableDatabase(keyPrefix + keySuffix);
    }
  
    @Override
    public void onCreate(SQLiteDatabase database) 
    {
        database.execSQL(CREATE_TABLE_SYSTEM);
        database.execSQL(CREATE_TABLE_USER);
        database.execSQL(CREATE_TABLE_CAR);
    }

    /**
     * Ignores the two version numbers: every upgrade drops the three tables and rebuilds them
     * empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) 
    {
        FLog.warning(TAG, "Upgrading database not implemented, dropping table and creating new");

        database.execSQL("DROP TABLE IF EXISTS " + SettingsDatabaseHelper.SYSTEM_TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS " + SettingsDatabaseHelper.USER_TABLE_NAME);
        database.execSQL("DROP TABLE IF EXISTS " + SettingsDatabaseHelper.CAR_TABLE_NAME);
        onCreate(database);
    }
    
}
