/*
 * Coordinates update checks and downloads for APK, config, district and map content.
 * checkForUpdate stores the type and starts an UpdateCheckTask on the thread pool. That task posts
 * buildRequestBody's JSON, feeds the reply to parseResponse, and calls handleUpdate, which
 * downloads at once for a forced update or shows an OK/Cancel dialog. Downloads go through
 * AppUpdater, and its completion reaches onDownloadFinished, which passes it to every
 * UpdateListener. updateType and the parsed release fields are shared mutable state that each new
 * check overwrites. start and stop register with the updater and release it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager implements DownloadListener {

    static final String TAG = UpdateManager.class.getSimpleName();

    Context context;
    /**
     * Package-visible so that the task and the dialog listeners can iterate it directly.
     * addListener keeps it free of duplicates.
     */
    ArrayList<UpdateListener> listeners = new ArrayList<UpdateListener>();
    /**
     * The type of the most recent check. It is read by the dialog, download and failure paths, and
     * each task writes its own type back here before acting.
     */
    DownloadType updateType;
    private AppUpdater updater;
    private String baseUrl;

    // server response fields
    private int latestVersion;
    private boolean forcedUpdate;
    private String updateUrl;

    public UpdateManager(Context context) {
        this.context = context;
        updater = new AppUpdater(context);
    }

    /**
     * Copies every entry of the releases array into the three fields, so with several releases the
     * last entry wins: for versions 5 then 7, latestVersion ends at 7. A missing key in any entry
     * throws, and the method then returns false even though earlier entries have already
     * overwritten the fields.
     */
    boolean parseResponse(JSONObject result) {
        boolean success;
        try {
            JSONArray releases = result.getJSONArray("releases");
            for (int i = 0; i < releases.length(); i++) {
                JSONObject release = releases.getJSONObject(i);
                this.latestVersion = release.getInt("version");
                this.forcedUpdate = release.getBoolean("forcedUpdate");
                this.updateUrl = release.getString("url");
            }
            // An empty releases array means nothing newer is available.
            success = releases.length() > 0;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    final void downloadUpdate() {
        FLog.info(TAG, "updating " + updateType.toString() + " to version " + latestVersion + " From URL " + updateUrl + " (force: " + forcedUpdate + ")");
        for (UpdateListener listener : listeners) {
            // Listeners hear that the download started before AppUpdater is asked to fetch
            // updateUrl.
            listener.onDownloadStarted(updateType);
        }
        updater.download(updateUrl, updateType);
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The default text. The switch replaces it with a message for each listed type, and both
        // APK and any unlisted type end with the generic update wording.
        String message = context.getResources().getString(AppResourceIds.update_ready) + " " + latestVersion;
        switch (updateType) {
            case APK:
                message = context.getResources().getString(AppResourceIds.update_ready) + " " + latestVersion;
                break;
            case CONFIG:
                message = context.getResources().getString(AppResourceIds.config_update_ready) + " " + latestVersion;
                break;
            case DIST:
                message = context.getString(AppResourceIds.district_update_ready) + " " + latestVersion;
                break;
            case MAP:
                message = context.getResources().getString(AppResourceIds.map_update_ready) + " " + latestVersion;
                break;
        }
        builder.setMessage(message).setTitle(AppResourceIds.update_ready_header);
        // The dialog cannot be cancelled, so it closes only through OK or Cancel, and each button
        // fires one of the listeners.
        builder.setCancelable(false);
        // Both button listeners capture updateType here, when the dialog is built.
        builder.setPositiveButton(AppResourceIds.button_ok, new StartUpdateListener(this));
        builder.setNegativeButton(AppResourceIds.button_cancel, new DeclineListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

    final void handleUpdate() {
        // A forced update skips the dialog and downloads straight away.
        if (forcedUpdate) {
            downloadUpdate();
        } else {
            showUpdateDialog();
        }
    }

    final String buildRequestBody(DownloadType updateType) {
        String requestBody = "";
        try {
            JSONObject post = new JSONObject();
            String productCode = AppConfig.getInstance().getProductCode();
            if (productCode == null) {
                // Sends a fixed placeholder instead of failing when no product code has been set.
                productCode = "NoProductCodeAvailable";
                FLog.severe(TAG, "No product code available, setting default: " + productCode);
            }
            post.put("productId", productCode);
            // Get class "android.os.SystemProperties".
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Get the read-only property "ro.serialno" -> See the list of Build properties.
            Method getString = systemProperties.getMethod("get", String.class);
            // Calls the static get method by reflection to read the device serial. Any reflection
            // failure is caught below and leaves the body empty.
            String deviceId = (String) getString.invoke(systemProperties, "ro.serialno");
            post.put("uid", deviceId);

            final int currentVersion;

            switch (updateType) {
                case APK:
                    currentVersion = AppUtils.getVersionCode(context);
                    break;
                case CONFIG:
                    currentVersion = AppConfig.getInstance().getConfigVersion();
                    break;
                case DIST:
                    currentVersion = AppConfig.getInstance().getDistrictVersion();
                    break;
                case MAP:
                    // Map updates always report version 1.
                    currentVersion = 1;
                    break;
                default:
                    currentVersion = -1;
                    break;
            }

            // -1 comes only from the default branch for an unlisted type, and then the body stays
            // empty. Otherwise the body looks like {"productId":…,"uid":…,"appVersion":42}.
            if (currentVersion != -1) {
                post.put("appVersion", currentVersion);
                requestBody = post.toString();
            }
        } catch (JSONException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Returns an empty string whenever any step above throws.
        return requestBody;
    }

    final HttpClient createHttpClient() {
        HttpClient httpClient = null;
        try {
            KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());

            // load(null, null) initializes an empty key store, which is then handed to
            // PlatformTrustSocketFactory.
            localTrustStore.load(null, null);

            SSLSocketFactory sslSocketFactory = new PlatformTrustSocketFactory(this, localTrustStore);

            HttpParams params = new BasicHttpParams();

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry schemeRegistry = new SchemeRegistry();

            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            // Plain HTTP uses port 80 and HTTPS uses port 443 through the custom factory. The
            // thread-safe connection manager lets one client serve requests from several threads.
            schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

            ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

            httpClient = new DefaultHttpClient(clientConnectionManager, params);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        // Returns null if any setup step throws, and UpdateCheckTask treats null as a failed
        // check.
        return httpClient;
    }

    public void start() {
        // Subscribes this manager to the updater's download callbacks and binds the downloader
        // service; stop undoes both steps.
        updater.addListener(this);
        updater.bindDownloaderService();
    }

    public void checkForUpdate(String baseUrl, DownloadType type) {
        this.baseUrl = baseUrl;
        this.updateType = type;
        // The type name is appended directly to the base URL, so the base must end with a
        // separator: a base ending in /update/ with APK gives /update/APK.
        String updateUrl = this.baseUrl + type.toString();
        FLog.info(TAG, "Starting update from: " + updateUrl);
        // The task runs on the thread pool, so checks can overlap. That is why each task keeps its
        // own copy of the type.
        new UpdateCheckTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, updateUrl);
    }

    public void stop() {
        updater.removeListener(this);
        updater.unbindDownloaderService();
    }

    public void addListener(UpdateListener listener) {
        // A listener that is already present, by equals, is ignored.
        if (listeners.contains(listener) == false) {
            listeners.add(listener);
        }
    }

    public void removeListener(UpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDownloadFinished(DownloadType type, String filePath) {
        // Forwards the type reported by the updater, not updateType, so each finished download is
        // labelled with its own type.
        for (UpdateListener listener : listeners) {
            listener.onUpdateReady(type, filePath);
        }
    }
}
