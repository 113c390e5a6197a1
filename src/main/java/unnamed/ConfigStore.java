/*
 * Stores system settings, users and car license plates in three tables of the
 * SettingsDatabaseHelper database. A single ConfigStore instance opens one writable database in
 * its constructor and keeps it for every later call. Public methods that touch it are synchronized
 * on that instance, so reads, upserts and deletes do not interleave. Lookups query by id with the
 * newest row first, and the save methods call those lookups to choose between update and insert.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class ConfigStore 
{
    private static final String logTag = ConfigStore.class.getSimpleName();

    /**
     * Column order here fixes the cursor indices used by readSystemConfig, so a column that is
     * added or moved must be matched there.
     */
    private static final String[] systemColumns = new String[] {
        SettingsDatabaseHelper.COLUMN_SQL_ID,
        SettingsDatabaseHelper.COLUMN_CONFIG_ID,
        SettingsDatabaseHelper.COLUMN_CONFIG_USER,
        SettingsDatabaseHelper.COLUMN_CONFIG_TYPE,
        SettingsDatabaseHelper.COLUMN_CONFIG_VALUE,
        SettingsDatabaseHelper.COLUMN_CONFIG_VERSION,
        SettingsDatabaseHelper.COLUMN_CONFIG_TIMESTAMP,
        SettingsDatabaseHelper.COLUMN_CONFIG_NAME,
        SettingsDatabaseHelper.COLUMN_CONFIG_ORIGIN,
        SettingsDatabaseHelper.COLUMN_CONFIG_FLAGS
    };

    /**
     * Read by index in readUserConfig, so keep both in the same order.
     */
    private static final String[] userColumns = new String[] {
        SettingsDatabaseHelper.COLUMN_SQL_ID,
        SettingsDatabaseHelper.COLUMN_USER_ID,
        SettingsDatabaseHelper.COLUMN_USER_NAME,
        SettingsDatabaseHelper.COLUMN_USER_LICENSE,
        SettingsDatabaseHelper.COLUMN_USER_PASSWORD
    };

    /**
     * Indices 0 to 2 are read by readCar in this order.
     */
    private static final String[] carColumns = new String[] {
        SettingsDatabaseHelper.COLUMN_SQL_ID,
        SettingsDatabaseHelper.COLUMN_CAR_ID,
        SettingsDatabaseHelper.COLUMN_CAR_LICENSE
    };

    /**
     * Created on the first getInstance call, and the context passed then is the one used to open
     * the database.
     */
    private static ConfigStore instance = null;
    private SettingsDatabaseHelper dbHelper;
    private SQLiteDatabase database;

    /**
     * getWritableDatabase here is the helper's override, which opens the database with its
     * passphrase.
     */
    private ConfigStore(Context context)
    {
        dbHelper = new SettingsDatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public static ConfigStore getInstance(Context context)
    {
        if (instance == null) {
            instance = new ConfigStore(context);
        }
        return instance;
    }

    /**
     * Builds a ConfigEntry from a cursor row that the caller has positioned. The indices follow
     * systemColumns, and the sqlid in column 0 is not part of the entry.
     */
    private ConfigEntry readSystemConfig(Cursor cursor) 
    {
        int sqlId = cursor.getInt(0);
        int configId = cursor.getInt(1);
        int userId = cursor.getInt(2);
        String type = cursor.getString(3);
        String value = cursor.getString(4);
        int version = cursor.getInt(5);
        String timestamp = cursor.getString(6);
        String name = cursor.getString(7);
        String origin = cursor.getString(8);
        int flags = cursor.getInt(9);

        return new ConfigEntry(
            configId, 
            userId, 
            type, 
            value, 
            version, 
            timestamp, 
            name,
            origin,
            flags
        );
    }

    /**
     * The User gets the four text columns in table order, with null for its last two fields.
     */
    private User readUserConfig(Cursor cursor)
    {
        int sqlId = cursor.getInt(0);
        String userId = cursor.getString(1);
        String userName = cursor.getString(2);
        String userLicense = cursor.getString(3);
        String userPassword = cursor.getString(4);

        return new User(userId, userName, userLicense, userPassword, null, null);
    }

    /**
     * Only the license column goes into the returned TextValue; the car id is not kept.
     */
    private TextValue readCar(Cursor cursor)
    {
        int sqlId = cursor.getInt(0);
        String carId = cursor.getString(1);
        String carLicense = cursor.getString(2);

        return new TextValue(carLicense);
    }

    // removes every row of the given table
    private synchronized void deleteAllFrom(String tableName)
    {
        FLog.warning(logTag, "removing all data in table: " + tableName);

        // The always-true clause 1=1 is passed as the where clause.
        String selections = "1=1";
        database.delete(tableName, selections, null);
    }
    
    /**
     * Returns the entry for this id and user, or null when none matches. Rows are ordered by sqlid
     * descending, so if duplicates exist the most recently inserted one is returned and a warning
     * is logged. For example, rows with sqlid 4 and 9 for id 12, user 0 give the row with sqlid 9.
     */
    public synchronized ConfigEntry findSystemConfig(int configId, int userId) 
    {
        ConfigEntry config = null;
        String selections = SettingsDatabaseHelper.COLUMN_CONFIG_ID + " = ? and " + 
            SettingsDatabaseHelper.COLUMN_CONFIG_USER + " = ?";
        List selectionArgs = new ArrayList();
        selectionArgs.add(Integer.toString(configId));
        selectionArgs.add(Integer.toString(userId));

        Cursor cursor = database.query(
            SettingsDatabaseHelper.SYSTEM_TABLE_NAME,
            systemColumns,
            selections,
            (String[])selectionArgs.toArray(new String[selectionArgs.size()]),
            null,
            null,
            SettingsDatabaseHelper.COLUMN_SQL_ID + " DESC"
        );

        if(cursor.getCount() > 0) {
            cursor.moveToFirst();

            if(cursor.getCount() > 1) {
                FLog.warning(logTag, "more than one system config with id: " + configId + " for user: " + userId);
            }

            config = readSystemConfig(cursor);
        }

        // The cursor is closed on both the found and not-found paths; readSystemConfig has already
        // copied the values out.
        cursor.close();

        return config;
    }

    /**
     * Same lookup as findSystemConfig, keyed only by the user id text. It returns null when the
     * user is absent and the newest row when the id is duplicated.
     */
    public synchronized User findUserConfig(String userId)
    {
        User config = null;
        String selections = SettingsDatabaseHelper.COLUMN_USER_ID + " = ?";
        List selectionArgs = new ArrayList();
        selectionArgs.add(userId);

        Cursor cursor = database.query(
            SettingsDatabaseHelper.USER_TABLE_NAME,
            userColumns,
            selections,
            (String[])selectionArgs.toArray(new String[selectionArgs.size()]),
            null,
            null,
            SettingsDatabaseHelper.COLUMN_SQL_ID + " DESC"
        );

        if(cursor.getCount() > 0) {
            cursor.moveToFirst();

            if(cursor.getCount() > 1) {
                FLog.warning(logTag, "more than one user config with id: " + userId);
            }

            config = readUserConfig(cursor);
        }

        cursor.close();

        return config;
    }

    /**
     * Not synchronized itself, but deleteAllFrom takes the same lock; clearUsers and clearCars
     * work the same way.
     */
    public void clearSystemConfigs() 
    {
        deleteAllFrom(SettingsDatabaseHelper.SYSTEM_TABLE_NAME);
    }

    /**
     * Upsert keyed by config id and user. The values are built first, then findSystemConfig
     * decides: an existing entry is updated in place even when its type changes, which only logs a
     * warning, and otherwise a new row is inserted. The nested findSystemConfig call re-enters
     * this object's lock, which Java monitors allow.
     */
    public synchronized void saveSystemConfig(ConfigEntry config) 
    {
        ContentValues values = new ContentValues();
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_ID, config.getId());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_USER, config.getUser());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_TYPE, config.getType());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_VALUE, config.getValue());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_VERSION, config.getVersion());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_TIMESTAMP, config.getTimestamp());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_NAME, config.getName());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_ORIGIN, config.getOrigin());
        values.put(SettingsDatabaseHelper.COLUMN_CONFIG_FLAGS, config.getFlags());

        ConfigEntry prevConfig = findSystemConfig(config.getId(), config.getUser());
        if(prevConfig != null) {
            if(!prevConfig.getType().equals(config.getType())) {
                FLog.warning(logTag, "overwriting config: " + prevConfig.getId() + " " + 
                             "from type: " + prevConfig.getType() + ", to type: " + config.getType() + 
                             " for user: " + prevConfig.getUser());
            }
            else {
                FLog.info(logTag, "updating config with id: " + config.getId() + " for user: " + config.getUser());
            }

            // The where clause matches every row with this id and user, so duplicate rows all
            // receive the new values together.
            String whereClause = SettingsDatabaseHelper.COLUMN_CONFIG_ID + " = ?" + " and " +
                              SettingsDatabaseHelper.COLUMN_CONFIG_USER + " = ?";
            database.update(
                SettingsDatabaseHelper.SYSTEM_TABLE_NAME, 
                values, 
                whereClause, 
                new String[] { String.valueOf(config.getId()), String.valueOf(config.getUser()) }
            ); 
        }
        else {
            FLog.info(logTag, "inserting config with id: " + config.getId() + " for user: " + config.getUser());
            database.insert(
                SettingsDatabaseHelper.SYSTEM_TABLE_NAME, 
                null, 
                values
            ); 
        }
    }

    /**
     * Upsert keyed by user id: findUserConfig decides between updating all rows with that id and
     * inserting a new row.
     */
    public synchronized void saveUserConfig(User user)
    {
        ContentValues values = new ContentValues();
        values.put(SettingsDatabaseHelper.COLUMN_USER_ID, user.getUserId());
        values.put(SettingsDatabaseHelper.COLUMN_USER_NAME, user.getUsername());
        values.put(SettingsDatabaseHelper.COLUMN_USER_LICENSE, user.getPasswordHash());
        values.put(SettingsDatabaseHelper.COLUMN_USER_PASSWORD, user.getLabel());

        User prevConfig = findUserConfig(user.getUserId());
        if(prevConfig != null) {
            FLog.info(logTag, "updating user with id: " + user.getUserId());

            String whereClause = SettingsDatabaseHelper.COLUMN_USER_ID + " = ?";
            database.update(
                SettingsDatabaseHelper.USER_TABLE_NAME, 
                values, 
                whereClause, 
                new String[] { String.valueOf(user.getUserId()) }
            ); 
        }
        else {
            FLog.info(logTag, "inserting user with id: " + user.getUserId());
            database.insert(
                SettingsDatabaseHelper.USER_TABLE_NAME, 
                null, 
                values
            );
        }
    }

    /**
     * Insert-only: a plate is added for carId unless a row with the same carId and plate text
     * already exists, so one car id can collect several distinct plates, and nothing is updated or
     * removed here. For example, saving plate "X1" twice for id "7" leaves one row, while a second
     * plate "X2" adds a second row.
     */
    public synchronized void saveCar(String carId, TextValue car) 
    {
        ContentValues values = new ContentValues();
        values.put(SettingsDatabaseHelper.COLUMN_CAR_ID, carId);
        values.put(SettingsDatabaseHelper.COLUMN_CAR_LICENSE, car.getValue());

        boolean carFound = false;
        ArrayList cars = findCars(carId);
        for(Iterator c = cars.iterator(); c.hasNext(); ) {
            // Compares with equals, so matching is exact and case sensitive.
            if(((TextValue)c.next()).getValue().equals(car.getValue())) {
                carFound = true;
                break;
            }
        }

        if(!carFound) {
            FLog.info(logTag, "inserting licensplate: " + car.getValue() + " for id: " + carId);
            database.insert(SettingsDatabaseHelper.CAR_TABLE_NAME, null, values);
        }
    }

    /**
     * Returns a raw ArrayList of TextValue plates for carId, newest row first. It reads them by
     * walking the cursor from the first row until it is past the last.
     */
    public synchronized ArrayList findCars(String carId)
    {
        ArrayList values = new ArrayList();

        String selections = SettingsDatabaseHelper.COLUMN_CAR_ID + " = ?";
        List selectionArgs = new ArrayList();
        selectionArgs.add(carId);

        Cursor cursor = database.query(
            SettingsDatabaseHelper.CAR_TABLE_NAME,
            carColumns,
            selections,
            (String[])selectionArgs.toArray(new String[selectionArgs.size()]),
            null,
            null,
            SettingsDatabaseHelper.COLUMN_SQL_ID + " DESC"
        );

        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            TextValue car = readCar(cursor);
            values.add(car);
            cursor.moveToNext();
        }

        cursor.close();

        return values;
    }

    public void clearUsers()  
    {
        deleteAllFrom(SettingsDatabaseHelper.USER_TABLE_NAME);
    }

    public void clearCars()  
    {
        deleteAllFrom(SettingsDatabaseHelper.CAR_TABLE_NAME);
    }

}
