/*
 * Checks the back-office exchange: a mytrips request from GPS check, and a shift record made by
 * going off duty. That record is then served through the central's empty status, fetch and
 * receipt, and an option is pushed. The final statusReq acts as a barrier: its reply means the
 * receipt and the option were handled, so the transferred flag and setting 22 can be read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back-office records, central-pushed settings and the "mytrips" request. */
@RunWith(RobolectricTestRunner.class)
public class CentralRecordsTest extends CentralStandInApp {
    @Test
    public void recordsAreSentAndMarkedOptionsStoredAndTripsRequested() throws Exception {
        start("12", "2"); // the external meter keeps its records in TripDatabase
        show("Stop");
        menu(3);
        d.tap("GPS check");
        assertEquals("mytrips", await("request").getString("type"));
        d.tap("Off duty"); // ends the shift: shift record 1
        login();
        show("Stop");

        central.command("emptyStatusReq");
        JSONObject status = await("emptyStatusRep");
        assertEquals(1, status.getInt("nextAvailable"));
        assertEquals(1, status.getInt("noAvailable"));
        central.command("emptyReq 1");
        // Record 1 comes back as an emptyShift telegram for car 17.
        assertEquals(17, await("emptyShift").getInt("carId"));
        central.command("emptyReceipt 1");
        central.command("optionReq 22 int 100");
        central.command("statusReq"); // answered once the two above are handled
        await("statusRep");
        assertTrue(TripDatabase.getInstance(app).findRecord(1).isTransferred());
        assertEquals(100, AppConfig.getInstance().getSetting22());
    }
}
