/*
 * Plays a full assignment through the test central. The offer is accepted and the reply and status
 * are checked. The trip singletons are then cleared and the trip is reloaded from storage. Finally
 * the stop panel's first passenger is checked in. Each await returns the next telegram of its type
 * in send order, so the awaits must follow the order in which the app sends.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An assignment offer accepted in FREE, the trip kept over a restart, and its passenger checked in. */
@RunWith(RobolectricTestRunner.class)
public class AssignmentOfferTest extends CentralStandInApp {
    @Test
    public void acceptedTripIsSavedRestoredAndItsPassengerReported() throws Exception {
        // 116 also gives accepted trips a random demo tripRef (FreeState); 101 shows the check-in button
        start("116", "0", "101", "1");
        d.gps(55.6, 12.3);
        central.command("assignment 1234 Main street 5; Station road 2");
        show("Yes");
        d.tap("Yes");
        JSONObject reply = await("assignmentRep");
        assertEquals(1234, reply.getInt("tripRef"));
        assertEquals("yes", reply.getString("answer"));
        assertEquals("assigned", await("statusRep").getString("status"));

        // Nulling each class's static instance makes the next getInstance build anew, so
        // getCurrentTrip below must come from what was stored, as after a restart.
        for (Class<?> c : new Class<?>[]{TripManager.class, AssignmentDatabase.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        Assignment restored = TripManager.getInstance(app).getCurrentTrip();
        assertEquals(1234, restored.getRoute().getTripRef());
        assertEquals("Main street 5; Station road 2", restored.getRoute().getText());

        d.tap("Stop");
        assertEquals("occupied", await("statusRep").getString("status"));
        GridView stops = (GridView) d.find("grid_panel");
        // Clicking the first grid item opens that passenger's status view with the check-in
        // button.
        stops.performItemClick(stops.getChildAt(0), 0, 0);
        d.settle();
        d.tap("person_status_check_in");
        JSONObject in = await("personReg");
        assertEquals("in", in.getString("action"));
        assertEquals(1234, in.getInt("bookRef"));
        assertEquals(12.3, in.getJSONObject("position").getDouble("longitude"), 1e-9);
        // After the check-in, a second personReg follows with action arrival.
        assertEquals("arrival", await("personReg").getString("action"));
    }
}
