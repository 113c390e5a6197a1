package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeFormatter {
    /**
     * The single instance is created eagerly, when the class is loaded.
     */
    private static TimeFormatter instance = new TimeFormatter();
    private static Context context = null;
    private static long timestamp = 0;
    private User callback = null;
    private LinkState state = LinkState.DISCONNECTED;
    private int status = 0;

    private TimeFormatter() {}

    public static TimeFormatter getInstance() {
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

    public synchronized String formatTimestamp(String fmt) {
        // A timestamp of 0 means none was given, and an empty string is returned.
        if (timestamp != 0)
            return new SimpleDateFormat(fmt, Locale.getDefault()).format(timestamp);
        return "";
    }

    public synchronized void setCallback(User user) {
        callback = user;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized boolean isEnabled() {
        // A setting of 0 counts as disabled and any other value as enabled.
        return AppConfig.getInstance().getActionsEnabled() != 0;
    }

    public synchronized User getCallback() {
        return callback;
    }
}
