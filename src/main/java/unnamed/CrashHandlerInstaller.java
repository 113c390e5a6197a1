/*
 * Makes CrashReporter the default uncaught-exception handler, giving it the application context
 * rather than the caller's.
 */
package unnamed;

import android.content.Context;

public class CrashHandlerInstaller {
    public static void install(final Context context) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(context.getApplicationContext()));
    }
}
