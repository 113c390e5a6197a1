/*
 * Covers provisioning through the wizard, UpdateManager checks of several types, and
 * DownloaderService progress and polling against UpdateStandIn. The last three tests use a plain
 * Application, so Cobra's start does not run; device() prepares AppConfig and the driver instead.
 * Results are read through the main looper, listener calls or the AsyncTask pool's active count.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.AlertDialog;
import android.app.Application;
import android.os.AsyncTask;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import dk.pelvovia.cobralib.update.DownloaderService;

import unnamed.AppConfig;
import unnamed.AppUpdater;
import unnamed.DownloadState;
import unnamed.DownloadType;
import unnamed.UpdateListener;
import unnamed.UpdateManager;

/** Provisioning through the wizard, update checks and downloads, and the download service's progress. */
@RunWith(RobolectricTestRunner.class)
public class WizardUpdateTest extends StandInsApp {

    @Test
    public void wizardInstallsTheOfferedConfigAndRestartsToLogin() {
        // An unprovisioned start, so the launcher shows the wizard.
        driver = new AppDriver();
        driver.launch();
        set(20001, "string", storeUrl());
        driver.type("productCodeTxt", "4711");
        driver.tap("buttonNext");
        until(() -> dialog() != null);   // APK is current, config-1 is offered
        // Accepting the offered config leads to the restart into LoginActivity.
        driver.tap("button1");
        until(() -> driver.current() instanceof LoginActivity);

        assertTrue(provisioned());
        assertEquals("4711", AppConfig.getInstance().getProductCode());
        assertEquals(1, AppConfig.getInstance().getConfigVersion());
    }

    @Test
    @Config(application = Application.class)
    public void downloadReportsBytesReadApartFromContentLength() throws Throwable {
        File source = new File("stubs/standin/update/dist-1.json");
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.zip");
        // The service is built directly, with no app start around it.
        DownloaderService service = Robolectric.buildService(DownloaderService.class).create().get();
        service.download(storeUrl() + "/files/dist-1.json", dest.getPath());
        while (shadowMainLooper().isIdle()) Thread.sleep(10);
        // Runs exactly one posted task, so the first report can be checked before any later one
        // replaces it.
        shadowMainLooper().runOneTask();   // the first report: length known, nothing read yet
        assertEquals(0, service.getDownloadedBytes());
        assertEquals(source.length(), service.getContentLength());
        // Drains the looper every 10 ms until the service reports Done.
        while (service.getState() != DownloadState.Done) {
            Thread.sleep(10);
            shadowMainLooper().idle();
        }
        assertEquals(source.length(), service.getDownloadedBytes());
        // The saved file must match the served file byte for byte, compared here as strings.
        assertEquals(new String(Files.readAllBytes(source.toPath())), new String(Files.readAllBytes(dest.toPath())));
    }

    /** The device with the download service bound, and the settings, without the app's start. */
    private Application device() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        driver = new AppDriver();
        return RuntimeEnvironment.getApplication();
    }

    @Test
    @Config(application = Application.class)
    public void checksOfTwoTypesAndADownloadEachKeepTheirOwnType() throws Exception {
        UpdateManager manager = new UpdateManager(device());
        set(1, "int", "1");   // config-1 is installed: of the two, only the district layout is newer
        List<String> heard = new ArrayList<>();
        // Records every listener call as its method name plus its first argument; every method is
        // taken to have one, and the handler always returns null.
        manager.addListener((UpdateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { UpdateListener.class }, (p, m, a) -> heard.add(m.getName() + " " + a[0]) ? null : null));
        manager.start();
        manager.checkForUpdate(storeUrl(), DownloadType.CONFIG);
        manager.checkForUpdate(storeUrl(), DownloadType.DIST);
        // The config check answers up to date, while the district check raises the dialog.
        until(() -> heard.contains("onUpToDate /config") && dialog() != null);
        // The layout is taken, and another check starts before its download is done.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The APK check starts while the district download is still running; the ready event must
        // still carry "/dist".
        manager.checkForUpdate(storeUrl(), DownloadType.APK);
        until(() -> heard.stream().anyMatch(h -> h.startsWith("onUpdateReady")));
        assertTrue(heard.contains("onUpdateReady /dist"));
    }

    @Test
    @Config(application = Application.class)
    public void leavingAStalledDownloadEndsItsProgressPolling() throws Exception {
        AppUpdater updater = new AppUpdater(device());
        updater.bindDownloaderService();
        shadowMainLooper().idle();
        // The AsyncTask pool's active count before the download is the baseline.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        int idle = pool.getActiveCount();
        // The socket accepts connections but never answers, so the download stalls.
        try (ServerSocket silent = new ServerSocket(0)) {   // takes the connection, never answers
            updater.download("http://127.0.0.1:" + silent.getLocalPort() + "/files/dist-1.json", DownloadType.DIST);
            until(() -> pool.getActiveCount() == idle + 2);   // the download and its progress polling
            updater.unbindDownloaderService();
            // Gives the polling task time to notice the unbind and end.
            Thread.sleep(500);
            // Only the stalled download is still active.
            assertEquals(idle + 1, pool.getActiveCount());
        }
    }
}
