/*
 * Follows one session from login to logout. It covers the login request with a background status,
 * and a polled status carrying the GPS position. It then checks the periodic background status
 * after sixty seconds and a dropped link that reconnects with a new login. The test ends with the
 * central info page and Off duty, which disconnects and returns to the login screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dk.pelvovia.cobra.LoginActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;

/** Central session, status reports, connection info and the login/main switching. */
@RunWith(RobolectricTestRunner.class)
public class CentralSessionTest extends CentralStandInApp {
    @Test
    public void loginReportsStatusShowsLinkInfoAndLogsOut() throws Exception {
        start();
        assertEquals(1001, await("loginReq").getInt("driverId"));
        assertEquals("background", await("statusRep").getString("cause"));
        assertTrue(d.current() instanceof MainWithMenuActivity);
        assertEquals("17", CentralLocator.getCentral(app).getCarId());

        d.gps(55.6, 12.3);
        central.command("statusReq");
        JSONObject polled = await("statusRep");
        assertEquals("polled", polled.getString("cause"));
        assertEquals("free", polled.getString("status"));
        assertEquals(55.6, polled.getJSONObject("position").getDouble("latitude"), 1e-9);
        // Sixty seconds of looper time bring the next status report, with cause background.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(60));
        assertEquals("background", await("statusRep").getString("cause"));
        central.command("drop"); // the link drops: the app connects and logs in again
        assertEquals(1001, await("loginReq").getInt("driverId"));
        await("statusRep");

        menu(0);
        String info = ((TextView) d.find("centralInfo")).getText().toString();
        // The assertion message is the info text itself, so a failure shows what the page held.
        assertTrue(info, info.contains("Central port: " + central.getPort()) && info.contains("Central stand-in"));

        menu(3);
        d.tap("Off duty");
        // Off duty closes the central link as well as leaving the main screen.
        assertFalse(CentralLocator.getCentral(app).isConnected());
        assertTrue(d.current() instanceof LoginActivity);
    }
}
