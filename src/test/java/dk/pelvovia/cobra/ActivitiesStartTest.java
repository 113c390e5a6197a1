/*
 * Robolectric tests that drive the app through AppDriver from its launcher activity and check
 * where start-up lands. startStore runs a real HTTP server on a free loopback port and records
 * each request path in asked. It also points the app's config entry labelled Store url at that
 * server, so the wizard's update checks reach it, and stopStore shuts the server after each test.
 * The app's network work runs on its own threads, so the tests poll with driver.waitFor until the
 * expected state appears, for at most 50 waits of 100 ms.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dk.pelvovia.cobralib.wizard.WizardActivity;

import unnamed.Config;
import unnamed.ConfigEntry;
import unnamed.IdRes;

/**
 * Start-up routing and provisioning: the launcher sends an unprovisioned device to the wizard, and
 * the wizard's update chain marks it provisioned.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {
    private HttpServer store;
    /**
     * The server's handler thread adds to asked while the test thread reads it, so additions lock
     * on the list.
     */
    private final List<String> asked = new ArrayList<>();

    @After
    public void stopStore() {
        if (store != null) store.stop(0);
    }

    /** A loopback update store: every check gets the given status and body. */
    private void startStore(final int status, final String body) throws Exception {
        // Port 0 lets the system choose a free port; the URL below reads that port back through
        // getAddress.
        store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", exchange -> {
            synchronized (asked) {
                asked.add(exchange.getRequestURI().getPath());
            }
            byte[] bytes = body.getBytes("UTF-8");
            // The length passed is the body's byte count, so the response is sent with a fixed
            // length rather than chunked; for "{}" that is 2.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        store.start();
        Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(20001, 0, "string",
                "http://127.0.0.1:" + store.getAddress().getPort(), 1, "Store url", "default", 0));
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE);
    }

    @Test
    public void unprovisionedStartOpensWizard() {
        AppDriver driver = new AppDriver();
        driver.launch();
        assertTrue(driver.current() instanceof WizardActivity);
    }

    @Test
    public void wizardNextWithCurrentApkAndConfigProvisions() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        startStore(200, "{}");
        driver.type("productCodeTxt", "4711");
        driver.current().findViewById(IdRes.buttonNext).performClick();
        // After 50 waits of 100 ms, about five seconds, the loop gives up and the assertion below
        // reports the failure.
        for (int i = 0; i < 50 && !prefs().getBoolean("Provisioned", false); i++) driver.waitFor(100);

        assertTrue(prefs().getBoolean("Provisioned", false));
        // The first two requests must be the apk check and then the config check, in that order;
        // requests after those two are not checked.
        assertEquals("[/apk, /config]", asked.subList(0, 2).toString());
        // the restart brings the launcher back, which no longer opens the wizard
        assertFalse(driver.current() instanceof WizardActivity);
    }

    @Test
    public void wizardStoreFailureShowsErrorAndStaysUnprovisioned() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        startStore(500, "no store here");
        driver.current().findViewById(IdRes.buttonNext).performClick();
        // the launcher's progress dialog is the latest one until the error dialog shows
        for (int i = 0; i < 50 && !ShadowAlertDialog.getLatestAlertDialog().isShowing(); i++) driver.waitFor(100);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The error message ends with the path of the request that failed, so the failure is
        // reported for the /apk check.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("/apk"));
        assertFalse(prefs().getBoolean("Provisioned", false));
        assertTrue(driver.current() instanceof WizardActivity);
    }
}
