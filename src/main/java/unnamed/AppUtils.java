/*
 * Reads the app's installed version code and restarts the app. The restart schedules the launch
 * intent through AlarmManager and then finishes the current activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class AppUtils {
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getApplication().getPackageName());
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code. The
        // alarm goes off 100 ms after the activity has been told to finish.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService("alarm");
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        activity.finish();
    }
}
