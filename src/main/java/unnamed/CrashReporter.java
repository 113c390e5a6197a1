/*
 * Handles uncaught exceptions from any thread. It logs each one to the file logger and to logcat,
 * then ends the process with exit status 1.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

class CrashReporter implements Thread.UncaughtExceptionHandler {
    private Context context;

    public CrashReporter(final Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable t) {
        FLog.getLogger(LogDestination.filesystem).wtf("Exception", "Uncaught exception on main thread", t);
        Log.e(CrashHandlerInstaller.class.getSimpleName(), "Application crashed", t);
        this.context = null;
        System.exit(1);
    }
}
