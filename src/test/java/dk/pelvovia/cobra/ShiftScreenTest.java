/*
 * Starts CentralStandIn on a free port before each test and closes it after. onDuty provisions
 * settings, launches and logs in driver 1001; until and text are static so SplitPaymentTest and
 * Tm3MeterTest reuse them. The test runs two GPS-moved trips between "Stop" and "More" and reads
 * the totals on the shift clip. It then opens the panel menu and goes off duty.
 */
package dk.pelvovia.cobra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.CentralStandIn;
import unnamed.Config;
import unnamed.ConfigEntry;

/** The default (ALLCOM) meter's shift bookkeeping as the driver sees it on the shift screen. */
@RunWith(RobolectricTestRunner.class)
public class ShiftScreenTest {
    private CentralStandIn central;

    @Before
    public void startCentral() throws Exception {
        // Port 0 is given, and the real port is read back with getPort when onDuty points the app
        // at it.
        central = new CentralStandIn(0, Paths.get("stubs/standin/drivers.txt"));
        central.start();
    }

    @After
    public void stopCentral() throws Exception {
        central.close();
    }

    /** A provisioned app logs driver 1001 in against the central stand-in and reaches the main screen. */
    static void onDuty(AppDriver d, int centralPort) {
        // commit() writes synchronously, so the Provisioned flag is stored before launch and the
        // wizard is skipped.
        RuntimeEnvironment.getApplication().getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).edit().putBoolean("Provisioned", true).commit();
        Config config = Config.getInstance(RuntimeEnvironment.getApplication());
        config.setConfig(new ConfigEntry(20001, 0, "string", "http://127.0.0.1:1", 1, "Store url", "default", 0));
        config.setConfig(new ConfigEntry(2, 0, "string", "127.0.0.1", 1, "Central ip", "default", 0));
        config.setConfig(new ConfigEntry(3, 0, "int", String.valueOf(centralPort), 1, "Central port", "default", 0));
        // The store, central IP and port settings must be written before launch, which starts
        // login against them.
        d.launch();
        until(d, () -> d.find("plateInput") != null);
        d.type("plateInput", "1001");
        d.type("makeInput", "AB 12 345");
        d.tap("submitButton");
        until(d, () -> d.current() instanceof MainWithMenuActivity && d.find("status_description") != null);
    }

    /**
     * Polls up to 100 times with 200 ms of driver time each, 20 s in all, then asserts once more
     * so a timeout fails the test.
     */
    static void until(AppDriver d, BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) d.waitFor(200);
        assertTrue(done.getAsBoolean());
    }

    static String text(AppDriver d, String id) {
        // Throws if the id names no view or a view that is not a TextView.
        return ((TextView) d.find(id)).getText().toString();
    }

    @Test
    public void twoTripsShowOnTheShiftScreenAndItsMenuGoesOffDuty() {
        AppDriver d = new AppDriver();
        onDuty(d, central.getPort());
        // Sets the start position before the first trip.
        d.gps(56.0, 10.0);
        for (int trip = 1; trip <= 2; trip++) {
            d.tap("Stop");
            assertEquals("Occupied", text(d, "status_description"));
            // Each trip ends 0.009 degrees of latitude further north, about 1 km at roughly 111 km
            // per degree: trip 1 ends at 56.009 and trip 2 at 56.018.
            d.gps(56.0 + 0.009 * trip, 10.0);
            d.waitFor(1600);
            d.tap("More");
            assertEquals("Free", text(d, "status_description"));
        }
        // After the wait, two trips of about 1 km each show as a distance of "2" and a fare of
        // "2.00".
        d.waitFor(2600);
        assertEquals("2", text(d, "tmclip_distance"));
        assertEquals("2.00", text(d, "tmclip_fare"));

        // The toggle is clicked through its resource id inside the panel; settle lets the panel's
        // pending work run before the clip is checked.
        d.find("homeRightBottomPanel").findViewById(R.id.btn_panel_toggle).performClick();
        d.settle();
        assertTrue(d.find("driver_actions_clip").isShown());
        assertTrue(d.find("GPS check").isEnabled());
        d.tap("Off duty");
        assertTrue(d.current() instanceof LoginActivity);
    }
}
