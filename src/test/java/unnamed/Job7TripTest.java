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

/** An assignment offer accepted: trip info, its legs, the persons list and a central notice. */
public class Job7TripTest extends Job7Screens {
    @Test
    public void acceptedOfferShowsTheTripWhoseLegOpensPersonsThatCheckIn() throws Exception {
        set(116, "int", "0"); // no demo mode: replies carry the central's trip reference
        set(101, "int", "1"); // persons rows show the check-in button
        login("1");
        central.command("assignment 1234 Main street 5; Station road 2");
        for (int i = 0; i < 50 && d.find("Yes") == null; i++) d.waitFor(100);
        assertTrue(d.tap("Yes"));
        assertTrue(received("\"tripRef\":1234,\"answer\":\"yes\""));
        assertEquals("Main street 5; Station road 2", ((TextView) d.find("route_name")).getText().toString());
        GridView legs = (GridView) d.find("grid_panel");
        assertEquals(2, legs.getAdapter().getCount());

        d.tap("Stop");
        legs.performItemClick(legs.getChildAt(0), 0, 0);
        d.settle();
        assertTrue(((PanelFragment) ((Fragment) content(R.id.content_frame)).getChildFragmentManager()
                .findFragmentById(R.id.homeLeftPanel)).findChildFragment() instanceof PersonsListFragment);
        assertTrue(d.tap("person_status_check_in"));
        assertTrue(received("\"action\":\"in\",\"tripRef\":1234"));

        central.command("message car 5 yesno Central | Are you there");
        for (int i = 0; i < 50 && d.find("Yes") == null; i++) d.waitFor(100);
        assertTrue(d.tap("Yes"));
        assertTrue(received("\"tlgType\":\"messageRep\",\"tlgSeq\""));
        assertTrue(received("\"id\":5,\"answer\":\"yes\""));
    }
}
