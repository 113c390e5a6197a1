/*
 * Installs default settings from a JSON file on disk. installFromFile reads the whole file as
 * text, and parseConfigs turns each element of its "configs" array into a ConfigEntry through
 * OptionRequest and sets its origin to "default". Each entry is then saved through Config, which
 * updates or inserts it in ConfigStore. The file is deleted after any read attempt, whether or not
 * anything was installed.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigUpdater 
{
    private static final String logTag = ConfigUpdater.class.getSimpleName();

    private Context context;

    public ConfigUpdater(Context context) 
    {
        this.context = context;
    }

    /**
     * On a JSONException the list built so far is returned, so if the third element is malformed,
     * the first two are still installed; a missing "configs" array gives an empty list.
     */
    private ArrayList parseConfigs(String jsonString)
    {
        ArrayList configList = new ArrayList();

        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray configArray = json.getJSONArray("configs");

            for(int i = 0; i < configArray.length(); i++) {
                JSONObject configJson = configArray.getJSONObject(i);
                OptionRequest req = new OptionRequest(configJson);
                req.getOption().setOrigin("default");
                configList.add(req.getOption());
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }

        return configList;
    }

    /**
     * Line breaks are dropped when lines are joined, which JSON parsing does not need. Returns
     * null if opening or reading the file fails.
     */
    private String readFile(String filePath) 
    {
        String data = null;

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(filePath)), Charset.forName("UTF-8")));
            StringBuilder out = new StringBuilder();
            String line = reader.readLine();
            while(line != null) {
                out.append(line);
                line = reader.readLine();
            }
            reader.close();
            data = out.toString();
        }
        catch(IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Returns true when the file is absent or is a directory, and when at least one entry was
     * installed. Returns false when reading failed or no entries were parsed.
     */
    public boolean installFromFile(String filePath)
    {
        boolean status = true;
        File file = new File(filePath);
        
        if(!file.exists() || file.isDirectory()) {
            FLog.info(logTag, "config update file does not exist: " + filePath);
        }
        else {
            String data = readFile(filePath);
            if(data != null) {
                ArrayList<ConfigEntry> configList = parseConfigs(data);
                if(configList.size() > 0) {
                    FLog.info(logTag, "installing " + configList.size() + " configurations");

                    for(ConfigEntry configEntry: configList) {
                        Config.getInstance(context).setConfig(configEntry);
                    }

                    status = true;
                }
                else {
                    FLog.warning(logTag, "found no configs in file: " + filePath);
                    status = false;
                }
            }
            else {
                FLog.warning(logTag, "failed to parse JSON configs from file: " + filePath);
                status = false;
            }

            file.delete();
        }
        
        return status;
    }
}
