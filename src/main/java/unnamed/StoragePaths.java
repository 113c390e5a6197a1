/*
 * Resolves the app's folders on shared storage. The root is the external storage directory when it
 * is mounted; otherwise it is the first existing, writable path from a fixed candidate list. The
 * "larkvale/" app folder under that root is created on demand, and the log, data, GPX and channel
 * paths are built from it. getAppDir returns null when no root is writable or the folder can't be
 * made, and most methods built on it then return null too.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class StoragePaths {
    private static final ArrayList candidatePaths = new ArrayList();

    static {
        // Fallback locations used when external storage is not mounted
        candidatePaths.add(AppConfig.getInstance().getSetting500());
        candidatePaths.add("/storage/sdcard0/");
        candidatePaths.add("/storage/sdcard/");
        candidatePaths.add("/storage/external_SD/");
        candidatePaths.add("/mnt/sdcard/");
    }

    public static String getWritableStorageRoot() {
        if (isExternalMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        Iterator it = candidatePaths.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // Null or empty candidates, such as an unset setting, are skipped.
            if (!(str == null || str.isEmpty())) {
                File file = new File(str);
                // Candidates are tried in list order; the first that exists and is writable wins.
                if (file.exists() && file.canWrite()) {
                    return str;
                }
            }
        }
        return null;
    }

    public static String getAppDir() {
        String writableStorageRoot = getWritableStorageRoot();
        if (writableStorageRoot == null) {
            return null;
        }
        String appDir = writableStorageRoot + "/larkvale/";
        File file = new File(appDir);
        // An existing directory is accepted; otherwise mkdirs must succeed, or null is returned.
        return (file.isDirectory() || file.mkdirs()) ? appDir : null;
    }

    public static String getSubDir() {
        return getDataDir() + "/" + AppConfig.getInstance().getCountryCode() + "/";
    }

    public static String getGpxDir() {
        return getLogDir() + AppConfig.getInstance().getTestChannel() + "/";
    }

    public static String getLogDir() {
        String appDir = getAppDir();
        return appDir == null ? null : appDir;
    }

    public static String getEnsuredDir() {
        String appDir = getAppDir();
        String str = appDir + AppConfig.getInstance().getDistChannel() + "/";
        File file = new File(str);
        // The appDir null test comes first, so no folder is made when there is no root.
        return appDir != null && (file.isDirectory() || file.mkdirs()) ? str : null;
    }

    public static String getDataDir() {
        String appDir = getAppDir();
        // No slash follows the provider name; getSubDir adds one.
        return appDir == null ? null : appDir + AppConfig.getInstance().getMapProvider();
    }

    public static String getEventLogFile() {
        String appDir = getAppDir();
        return appDir == null ? null : appDir + "eventlog.txt";
    }

    private static boolean isExternalMounted() {
        // A read-only mount reports a different state, so it counts as not mounted here.
        return "mounted".equals(Environment.getExternalStorageState());
    }
}
