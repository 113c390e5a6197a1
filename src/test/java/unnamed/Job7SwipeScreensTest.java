package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.MainSwipeActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;
import standin.CentralStandIn;

/** The swipe variant: every drawer item, its tabs and the last tab restored. */
public class Job7SwipeScreensTest extends Job7Screens {
    @Test
    public void swipeVariantDrawerOpensEveryTabAndRestoresTheLastOne() throws Exception {
        set(110, "int", "1");
        set(112, "int", "0");
        assertTrue(login("0") instanceof MainSwipeActivity);
        List<String> shown = new ArrayList<>();
        for (String item : new String[]{"Old messages", "Stands", "Calendar", "My trips", "New messages", "Settings", "Actions", " 1001", "Stands"})
            shown.add(drawer(item) ? swipeScreen() : item + " missing");
        assertEquals("[ShiftFragment, DistrictFragment, MessagesFragment, NavigationActivity, DriverStatusFragment,"
                + " SettingsFragment, ActionsFragment, UserInfoFragment, DistrictFragment]", shown.toString());
        assertNull(d.find("Event log"));

        Activity before = d.current();
        before.recreate();
        d.settle();
        assertNotSame(before, d.current());
        assertEquals(2, app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).getInt("CurFragmentIndex", -1));
        assertEquals("DistrictFragment", swipeScreen());
    }
}
