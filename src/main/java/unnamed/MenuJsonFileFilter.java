/*
 * Accepts an entry by its name alone; the directory and the stored activity are not read, so a
 * folder whose name ends in .json passes as well.
 */
package unnamed;

import dk.pelvovia.cobra.MainWithMenuActivity;

import java.io.File;
import java.io.FilenameFilter;

//File filter for JSON files
public class MenuJsonFileFilter implements FilenameFilter {

    final MainWithMenuActivity activity;

    public MenuJsonFileFilter(MainWithMenuActivity a){
        activity = a;
    }

    @Override
    public boolean accept(File dir, String name) {
        // Case-insensitive match on the extension. "DATA.JSON" passes; "data.json.bak" does not.
        if (!name.toLowerCase().endsWith(".json")) {
            return false;
        }
        return true;
    }

}
