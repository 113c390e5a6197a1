/*
 * Keeps one context in a static field; it is null until setContext runs.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext = null;

    public static void setContext(Context context) {
        appContext = context;
    }
}
