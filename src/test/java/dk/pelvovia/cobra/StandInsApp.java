/*
 * Before each test, starts UpdateStandIn serving stubs/standin/update and CentralStandIn, both on
 * ports chosen from 0; after it, both are stopped. Subclasses either call startProvisioned or
 * create driver themselves, then use until, dialog and submitEnabled, which need driver to be set.
 * set and storeUrl let a test point the app's configuration at these servers before or after
 * launch.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.CentralStandIn;
import standin.UpdateStandIn;
import unnamed.Config;
import unnamed.ConfigEntry;

/**
 * The app against the update and central stand-ins, for the login and wizard tests (one app start per
 * class, as the app's singletons outlive a test).
 */
public abstract class StandInsApp {
    protected UpdateStandIn store;
    protected CentralStandIn central;
    protected AppDriver driver;

    @Before
    public void standIns() throws Exception {
        store = new UpdateStandIn(0, Paths.get("stubs/standin/update"));
        store.start();
        central = new CentralStandIn(0, Paths.get("stubs/standin/drivers.txt"));
        central.start();
    }

    @After
    public void stopStandIns() throws Exception {
        store.stop();
        central.close();
    }

    /**
     * Writes one config entry of the given type; the description is just "setting" plus the id.
     */
    protected static void set(int id, String type, String value) {
        Config.getInstance(RuntimeEnvironment.getApplication())
                .setConfig(new ConfigEntry(id, 0, type, value, 1, "setting " + id, "default", 0));
    }

    protected String storeUrl() {
        return "http://127.0.0.1:" + store.getPort();
    }

    /**
     * Up to 100 waits of 100 ms, 10 s of driver time, before the final assertion.
     */
    protected void until(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) driver.waitFor(100);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Only the latest dialog counts, and only while it shows; an older dialog still on screen
     * behind a dismissed newer one gives null.
     */
    protected static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    protected static boolean provisioned() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE)
                .getBoolean("Provisioned", false);
    }

    /** A provisioned start: the launcher, no wizard, and the state machine routes to login. */
    protected void startProvisioned() {
        // commit() stores the flag before launch so the launcher skips the wizard.
        RuntimeEnvironment.getApplication().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("Provisioned", true).commit();
        set(20001, "string", storeUrl());
        set(2, "string", "127.0.0.1");
        set(3, "int", String.valueOf(central.getPort()));
        driver = new AppDriver();
        driver.launch();
        // Returns only once LoginActivity is current, failing after the until timeout otherwise.
        until(() -> driver.current() instanceof LoginActivity);
    }

    protected boolean submitEnabled() {
        // Throws if no view named submitButton is on screen.
        return driver.find("submitButton").isEnabled();
    }
}
