/*
 * Typed read and write access to system settings through a process-wide singleton. The getters
 * look up an entry in ConfigStore by id and user, check its stored type string, and return the
 * value. They throw ConfigException when the entry is missing or has the wrong type. Writes and
 * clears pass straight through to ConfigStore.
 */
package unnamed;

import android.content.Context;

public class Config 
{
    private static Config instance = null;
    /**
     * Static and set only by the first getInstance call, so contexts passed to later calls are
     * ignored.
     */
    private static Context appContext = null;

    private Config(Context context)
    {
        appContext = context;
    }

    public static Config getInstance(Context context)
    {
        if (instance == null) {
            instance = new Config(context);
        }
        return instance;
    }
    
    /**
     * Reads the entry stored for user 0.
     */
    public int getInt(int id) throws ConfigException {
        return getInt(id, 0);
    }

    public int getInt(int id, int userId) throws ConfigException
    {
        ConfigEntry systemConfig = ConfigStore.getInstance(appContext).findSystemConfig(id, userId);
        
        if(systemConfig != null) {
            if(systemConfig.getType().equals("int")) {
                // The type must be exactly "int". A stored value such as "30" yields 30, while a
                // non-numeric value makes parseInt throw NumberFormatException, which is not a
                // ConfigException.
                return Integer.parseInt(systemConfig.getValue());
            }
            else {
                throw new ConfigException("Config with id: " + id + " is not a int for user: " + userId);
            }
        }
        else {
            throw new ConfigException("Config with id: " + id + " does not exist for user: " + userId);
        }
    }
    
    public String getString(int id) throws ConfigException
    {
        return getString(id, 0);
    }
    
    public String getString(int id, int userId) throws  ConfigException
    {
        ConfigEntry stringConfig = ConfigStore.getInstance(appContext).findSystemConfig(id, userId);
        
        if(stringConfig != null) {
            if(stringConfig.getType().equals("string")) {
                return stringConfig.getValue();
            }
            else {
                throw new ConfigException("Config with id: " + id + " is not a string for user: " + userId);
            }
        }
        else {
            throw new ConfigException("Config with id: " + id + " does not exist for user: " + userId);
        }
    }

    public void clearSystemConfigs()
    {
        ConfigStore.getInstance(appContext).clearSystemConfigs();
    }

    public void setConfig(ConfigEntry configEntry)
    {
        ConfigStore.getInstance(appContext).saveSystemConfig(configEntry);
    }

    /**
     * Empties the user table and then the car table as two separate deletes.
     */
    public void clearUsersAndCars() 
    {
        ConfigStore.getInstance(appContext).clearUsers();
        ConfigStore.getInstance(appContext).clearCars();
    }
}
