/*
 * Runs one long test against the logged-in app, because its singletons outlive a single test. A
 * fix inside district 1 must lead to a register telegram for zone 1, after which the Districts
 * screen lists four districts and sends an overview request. Overview and queue commands injected
 * at the central then update the counts and the queue label. The grid filters and favourites are
 * then checked, and a one-point route.gpx replay moves the car into zone 2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Districts of the sample layout (stubs/standin/update/dist-1.json) and the GPS in the running app:
 * detection and register, the District screen with the central's counts and queue, then a route
 * replayed from route.gpx moving the car on (one test: the app's singletons outlive a test).
 */
@RunWith(RobolectricTestRunner.class)
public class DistrictGpsTest extends LoggedInApp {

    private boolean registered(int zone) {
        // The comma after the number keeps zone 1 from matching a telegram for zone 10 or 12.
        return central.received().stream().anyMatch(t -> t.contains("\"register\"") && t.contains("\"zone\":" + zone + ","));
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    @Test
    public void districtOfTheFixIsRegisteredAndShownAndAReplayedRouteMovesOn() throws Exception {
        driver.gps(55.624598, 12.299744);
        until(() -> registered(1));
        open("Districts");
        assertTrue(text("infoDistricts").endsWith("\"Centre\""));
        GridView grid = (GridView) driver.find("gridViewDistricts");
        assertEquals(4, grid.getAdapter().getCount());
        // Before any overview arrives, the counts of each row read 00/00/00.
        assertEquals("0001: 00/00/00 \"Centre\"", ((TextView) grid.getChildAt(0)).getText().toString());
        assertTrue(central.received().stream().anyMatch(t -> t.contains("\"overviewReq\"")));

        central.command("overview 1,3,7,2,1");
        central.command("queuePos 1 2 granted");
        // The commands are handled asynchronously, so the test waits for the queue label before
        // reading the grid.
        until(() -> text("queueDistricts").equals("#2"));
        assertEquals("0001: 03/02/01 \"Centre\"", ((TextView) grid.getChildAt(0)).getText().toString());
        // The second button row's filters; a favourite is added in a district's details dialog.
        driver.tap("button2");
        driver.tap("Not empty");
        // After the overview only district 1 has non-zero counts, so the Not empty filter leaves a
        // single row.
        assertEquals(1, grid.getAdapter().getCount());
        driver.tap("All");
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        driver.tap("button1");
        driver.tap("Favourites");
        assertEquals(1, grid.getAdapter().getCount());
        // The favourites list holds only the district tapped above, the second one in the full
        // list.
        assertEquals("0002: 00/00/00 \"North\"", ((TextView) grid.getChildAt(0)).getText().toString());

        // The Actions screen's refresh button (its drawer row is scrolled off here) replays the
        // test folder's route.gpx in place of the GPS.
        File gpx = new File(StoragePaths.getGpxDir(), "route.gpx");
        gpx.getParentFile().mkdirs();
        // The route holds a single trackpoint, so the replay moves the car there in one step.
        Files.write(gpx.toPath(), "<gpx><trk><trkseg>\n<trkpt lat=\"55.6350\" lon=\"12.3000\"/>\n</trkseg></trk></gpx>\n".getBytes());
        GpsTracker.getInstance().startRouteSimulation();
        until(() -> registered(2));
        assertEquals(55.635, GpsTracker.getInstance().getLastLocation().getLatitude(), 1e-9);
        // From 55.624598, 12.299744 to 55.635, 12.3 is about 0.0104 degrees of latitude, roughly
        // 1157 m, plus about 16 m east, which gives roughly 1160 m within 10.
        assertEquals(1160, GpsTracker.getInstance().getDistance(), 10);
    }
}
