/*
 * Accepts file names ending in ".json" in any letter case: "Route.JSON" passes and
 * "route.json.bak" does not. The directory argument is not checked.
 */
package unnamed;

import dk.pelvovia.cobra.MainSwipeActivity;

import java.io.File;
import java.io.FilenameFilter;

public class JsonFileFilter implements FilenameFilter {
    final MainSwipeActivity activity;
    public JsonFileFilter(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean accept(File dir, String filename) {
        return filename.toLowerCase().endsWith(".json");
    }
}
