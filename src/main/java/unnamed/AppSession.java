/*
 * Process-wide session holder: one eagerly built instance keeps the current user behind
 * synchronized accessors, while a static context and start timestamp are fixed once through init.
 * formatTimestamp renders that timestamp in the default locale. isEnabled reads the actions flag
 * from AppConfig rather than from session state.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppSession {
    /**
     * The single instance is created eagerly, when the class is loaded.
     */
    private static AppSession instance = new AppSession();
    /**
     * Static like the timestamp, so init's null check on it also keeps the timestamp from being
     * replaced.
     */
    private static Context context = null;
    private static long timestamp = 0;
    private User user = null;
    private LinkState state = LinkState.DISCONNECTED;
    private int status = 0;

    private AppSession() {}

    public static AppSession getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect; later calls keep the first context and timestamp.
     */
    public static void init(Context c, long ts) {
        if (context == null) {
            context = c;
            timestamp = ts;
        }
    }

    /**
     * A new formatter is built per call, so any pattern may be passed; for example "HH:mm" yields
     * the hours and minutes of the stored epoch milliseconds.
     */
    public synchronized String formatTimestamp(String fmt) {
        // A timestamp of 0 means none was given, and an empty string is returned.
        if (timestamp != 0)
            return new SimpleDateFormat(fmt, Locale.getDefault()).format(timestamp);
        return "";
    }

    public synchronized void setUser(User user) {
        this.user = user;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized boolean isEnabled() {
        // A setting of 0 counts as disabled and any other value as enabled.
        return AppConfig.getInstance().getActionsEnabled() != 0;
    }

    public synchronized User getUser() {
        return user;
    }
}
