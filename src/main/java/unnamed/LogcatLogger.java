/*
 * Implements Logger with android.util.Log, one call per method. warn and warning go to Log.w,
 * error and severe go to Log.e, and wtf goes to Log.wtf, which can end the process depending on
 * system settings.
 */
package unnamed;

import android.util.Log;

public class LogcatLogger implements Logger {
    public void verbose(final String tag, final String message) {
        Log.v(tag, message);
    }

    public void warn(final String tag, final String message, final Throwable t) {
        Log.w(tag, message, t);
    }

    public void info(final String tag, final String message) {
        Log.i(tag, message);
    }

    public void error(final String tag, final String message, final Throwable t) {
        Log.e(tag, message, t);
    }

    public void warning(final String tag, final String message) {
        Log.w(tag, message);
    }

    public void wtf(final String tag, final String message, final Throwable t) {
        Log.wtf(tag, message, t);
    }

    @Override
    public void severe(String tag, String message) {
        Log.e(tag, message);
    }


}
