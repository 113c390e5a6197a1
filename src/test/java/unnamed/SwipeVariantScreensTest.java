/*
 * Logs in as driver 0 with options 110 and 112 set, and expects MainSwipeActivity. It then opens
 * each drawer item in turn, records which screen shows, and finally recreates the activity to
 * check that the last screen comes back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import dk.pelvovia.cobra.MainSwipeActivity;

/** The swipe variant: every drawer item, its tabs and the last tab restored. */
public class SwipeVariantScreensTest extends MainScreenTestBase {
    @Test
    public void swipeVariantDrawerOpensEveryTabAndRestoresTheLastOne() throws Exception {
        set(110, "int", "1");
        set(112, "int", "0");
        assertTrue(login("0") instanceof MainSwipeActivity);
        List<String> shown = new ArrayList<>();
        // An item the drawer lacks is recorded as "<item> missing" instead of stopping the loop.
        // The final list then shows every gap at once.
        for (String item : new String[]{"Old messages", "Stands", "Calendar", "My trips", "New messages", "Settings", "Actions", " 1001", "Stands"})
            shown.add(drawer(item) ? swipeScreen() : item + " missing");
        assertEquals("[ShiftFragment, DistrictFragment, MessagesFragment, NavigationActivity, DriverStatusFragment,"
                + " SettingsFragment, ActionsFragment, UserInfoFragment, DistrictFragment]", shown.toString());
        // This variant's drawer offers no event log.
        assertNull(d.find("Event log"));

        Activity before = d.current();
        // recreate destroys the activity and builds a new one. The screen index must therefore
        // survive through SharedPreferences, not through the old instance.
        before.recreate();
        d.settle();
        assertNotSame(before, d.current());
        // Stands was the last item opened, and its stored index is 2. The recreated activity shows
        // DistrictFragment again.
        assertEquals(2, app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).getInt("CurFragmentIndex", -1));
        assertEquals("DistrictFragment", swipeScreen());
    }
}
