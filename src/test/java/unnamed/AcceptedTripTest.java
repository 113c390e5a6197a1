/*
 * Logs in, accepts an assignment that CentralStandIn sends, and follows the trip into its legs
 * grid and persons list. It checks check-in and the persons list's return after the inactivity
 * timeout, then answers a central message. Each answer is checked in the telegrams the central
 * received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Test;
import dk.pelvovia.cobra.R;

/** An assignment offer accepted: trip info, its legs, the persons list and a central notice. */
public class AcceptedTripTest extends MainScreenTestBase {
    @Test
    public void acceptedOfferShowsTheTripWhoseLegOpensPersonsThatCheckIn() throws Exception {
        set(116, "int", "0"); // no demo mode: replies carry the central's trip reference
        set(101, "int", "1"); // persons rows show the check-in button
        set(11, "int", "3000"); // the persons list goes back after 3 s without a touch
        login("1");
        central.command("assignment 1234 Main street 5; Station road 2");
        // Waits up to 50 × 100 ms for the offer's "Yes" button.
        for (int i = 0; i < 50 && d.find("Yes") == null; i++) d.waitFor(100);
        assertTrue(d.tap("Yes"));
        assertTrue(received("\"tripRef\":1234,\"answer\":\"yes\""));
        assertEquals("Main street 5; Station road 2", ((TextView) d.find("route_name")).getText().toString());
        GridView legs = (GridView) d.find("grid_panel");
        // The two addresses separated by ";" become two legs.
        assertEquals(2, legs.getAdapter().getCount());

        d.tap("Stop");
        // Resets the inactivity clock before the leg click, so the 3000 ms timeout is measured
        // from here.
        touch();
        legs.performItemClick(legs.getChildAt(0), 0, 0);
        d.settle();
        assertTrue(((PanelFragment) ((Fragment) content(R.id.content_frame)).getChildFragmentManager()
                .findFragmentById(R.id.homeLeftPanel)).findChildFragment() instanceof PersonsListFragment);
        touch();
        assertTrue(d.tap("person_status_check_in"));
        assertTrue(received("\"action\":\"in\",\"tripRef\":1234"));
        // 3500 ms exceeds the 3000 ms set as setting 11, so the left panel is back on
        // DriverStatusFragment.
        d.waitFor(3500);
        assertTrue(((PanelFragment) ((Fragment) content(R.id.content_frame)).getChildFragmentManager()
                .findFragmentById(R.id.homeLeftPanel)).findChildFragment() instanceof DriverStatusFragment);

        central.command("message car 5 yesno Central | Are you there");
        for (int i = 0; i < 50 && d.find("Yes") == null; i++) d.waitFor(100);
        assertTrue(d.tap("Yes"));
        assertTrue(received("\"tlgType\":\"messageRep\",\"tlgSeq\""));
        assertTrue(received("\"id\":5,\"answer\":\"yes\""));
    }

    /** The touch that comes with a tap on a device; the activity times the driver's inactivity from it. */
    private void touch() {
        // ACTION_CANCEL reaches the activity as a touch without triggering any view's click.
        d.current().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_CANCEL, 0, 0, 0));
    }
}
