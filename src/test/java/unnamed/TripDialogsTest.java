/*
 * Runs trip scenarios through the UI against the central behind MainScreenTestBase. The first test
 * covers the call dialog, a GPX route replayed by the refresh action, and an assignment accepted
 * from the central: check-in before the trip starts, details, check in all, remove all, and the
 * end-of-trip passenger check. The second test pairs a Tm3MeterStandIn over a Robolectric
 * Bluetooth socket and drives a trip to STOPPED. It then declines charging the driver and waits
 * until the meter reports FREE. The tests run in name order and share singletons, so the second
 * test resets TaximeterFactory first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothSocket;
import dk.pelvovia.cobra.AppDriver;
import standin.Tm3MeterStandIn;

/** Trip event dialogs (not started, hanging persons, charge), persons actions, call and route simulation. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TripDialogsTest extends MainScreenTestBase {
    /**
     * Options set here stay in force for the rest of the method. Each later set call changes
     * behaviour only from that point on.
     */
    @Test
    public void assignmentDialogsPersonsActionsCallAndRouteSimulation() throws Exception {
        set(101, "int", "1");
        set(116, "int", "1"); // shows the Actions screen
        login("1");
        // The GPX directory may not exist yet, so it is created before the file is written.
        new File(StoragePaths.getGpxDir()).mkdirs();
        // Two track points 0.01° of latitude apart, about 1.1 km. That is enough for the distance
        // check below.
        Files.write(new File(StoragePaths.getGpxDir(), "route.gpx").toPath(),
                "<trkpt lat=\"55.60\" lon=\"12.30\">\n<trkpt lat=\"55.61\" lon=\"12.30\">\n".getBytes());
        drawer("Actions");
        assertTrue(d.tap("button_action_call"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("70112233");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the click's startActivity has happened before the
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent call = shadowOf(d.current()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The typed digits reach the dial intent unchanged, as a tel: URI.
        assertEquals("tel:70112233", call.getDataString());

        assertTrue(d.tap("button_action_refresh"));
        // Two frames, one for each track point in route.gpx.
        d.frame();
        d.frame();
        // After both frames the last location is the second track point, at 55.61.
        assertEquals(55.61, GpsTracker.getInstance().getLastLocation().getLatitude(), 1e-9);
        // 0.01° of latitude is about 1,112 m, so the distance travelled must exceed 1,000 m.
        assertTrue(GpsTracker.getInstance().getDistance() > 1000);
        drawer("Home");
        set(116, "int", "0"); // demo off: replies carry the trip ref
        // Two addresses give one passenger, picked up at Main street 5 and set down at Station
        // road 2.
        central.command("assignment 1234 Main street 5; Station road 2");
        // Polls for up to 50 × 100 ms = 5 s for the assignment prompt. The tap below fails the
        // test if the prompt never appears.
        for (int i = 0; i < 50 && d.find("Yes") == null; i++) d.waitFor(100);
        assertTrue(d.tap("Yes"));
        leg(0);
        // The trip is still waiting to start, so checking in shows the Assignments not started
        // notice and does not act.
        assertTrue(d.tap("person_status_check_in")); // before the trip starts
        assertNotNull(d.find("Assignments not started"));
        assertTrue(d.tap("OK"));
        d.tap("Back");
        assertTrue(d.tap("Stop"));
        leg(0);
        // The details layout stays absent until the passenger's name is tapped.
        assertTrue(d.find("person_status_details_layout") == null && d.tap("person_status_name"));
        assertNotNull(d.find("person_status_details_layout"));
        // received checks that the central got a telegram containing that action text, so each tap
        // is proven to have been sent.
        assertTrue(d.tap("Check in all") && received("\"action\":\"arrival\""));
        assertTrue(d.tap("Remove all") && received("\"action\":\"in\""));
        d.tap("Back");
        set(7, "int", "1"); // ending the trip counts the passengers not yet out
        assertTrue(d.tap("More"));
        assertNotNull(d.find("Passengers still checked in"));
        assertTrue(d.tap("OK"));
        // The passenger is still checked in, so the trip stays OCCUPIED after the notice.
        assertEquals(StateId.OCCUPIED, StateManager.getInstance().getCurrentState());
        // The second item in the grid is the drop-off stop.
        leg(1);
        assertTrue(d.tap("Check out all") && received("\"action\":\"out\""));
        d.tap("Back");
        assertTrue(d.tap("More"));
        // With everyone checked out, More ends the trip and the state returns to FREE.
        assertEquals(StateId.FREE, StateManager.getInstance().getCurrentState());
    }

    @Test
    @Config(application = AppDriver.Tm3App.class)
    public void stoppedTm3TripAsksToChargeTheDriverDeclineReleasesMeter() throws Exception {
        TaximeterFactory.reset(); // the meter singleton outlives the first test
        // The meter talks over the paired socket's streams. It offers a single tariff, named Day.
        ShadowBluetoothSocket link = AppDriver.pairMeter();
        Tm3MeterStandIn meter = new Tm3MeterStandIn(link.getOutputStreamSink(), link.getInputStreamFeeder(),
                Arrays.asList(new Tm3MeterStandIn.Tariff(1, "Day", 3900, 1150, 36000)));
        // The meter runs on its own thread, so its replies flow while the test thread drives the
        // UI.
        new Thread(meter).start();
        set(138, "int", "1"); // the stopped state's Status button
        set(18, "int", "2"); // payment profile: not 0/1 goes to onCharge
        login("1");
        d.tap("Set message");
        d.tap("Day");
        // Tapping Day starts the tariff, and the meter reaches OCCUPIED within about 5 s.
        for (int i = 0; i < 50 && meter.getState() != Tm3MeterStandIn.OCCUPIED; i++) d.waitFor(100);
        d.tap("Set assignment");
        // Waits up to 5 s for the app to reach STOPPED before the Status button is expected.
        for (int i = 0; i < 50 && StateManager.getInstance().getCurrentState() != StateId.STOPPED; i++) d.waitFor(100);
        assertTrue(d.tap("Status"));
        assertNotNull(d.find("Charge driver"));
        assertTrue(d.tap("Decline"));
        // Declining must free the meter. The loop waits up to 5 s, and the assert below reports if
        // the meter is still not FREE.
        for (int i = 0; i < 50 && meter.getState() != Tm3MeterStandIn.FREE; i++) d.waitFor(100);
        assertEquals(Tm3MeterStandIn.FREE, meter.getState());
    }

    /**
     * Clicks the index-th item of the trip's grid. getChildAt counts visible children, so this
     * works only while the grid is scrolled to its first item. Settling before the click lets the
     * grid lay out its items, and settling after lets the screen that the click opens finish
     * appearing.
     */
    private void leg(int index) {
        d.settle();
        GridView legs = (GridView) d.find("grid_panel");
        legs.performItemClick(legs.getChildAt(index), index, index);
        d.settle();
    }
}
