package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Environment;
import android.view.TextureView;

import com.sun.jna.NativeLibrary;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Search, route and map drawing through the map engine, here the libfnav3 stand-in
 * (stubs/libfnav3, on jna.library.path). Skipped when the library is not there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavMapTest {
    private NavMapEngine engine;

    @Before
    public void setUp() throws Exception {
        try {
            NativeLibrary.getInstance("fnav3");
        } catch (UnsatisfiedLinkError e) {
            Assume.assumeNoException("libfnav3 is not on jna.library.path", e);
        }
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File mapDir = new File(StoragePaths.getSubDir());
        mapDir.mkdirs();
        FileWriter writer = new FileWriter(new File(mapDir, "addresses.txt"));
        writer.write("Mill Road;2;1620;Town;55.6700;12.5600\nMain Street;1;1620;Town;55.6750;12.5700\n");
        writer.close();
        // Start the engine on this test's map folder.
        Field instance = NavMapEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        engine = NavMapEngine.getInstance();
    }

    @Test
    public void searchFindsMatchingStreetsOnly() throws Exception {
        engine.initSearch();
        AddressSearchTask task = new AddressSearchTask(new SearchFragment());
        List found = task.searchAddresses("mill", "", "");
        List none = task.searchAddresses("Harbour", "", "");
        engine.freeSearch();

        assertEquals(1, found.size());
        assertEquals("Mill Road 2, 1620 Town", found.get(0).toString());
        assertEquals(0, none.size());
    }

    @Test
    public void routeToAResultIsDrawnOnTheMap() throws Exception {
        engine.initSearch();
        SearchResult goal = (SearchResult) new AddressSearchTask(new SearchFragment())
                .searchAddresses("main", "", "").get(0);
        Location location = new Location("gps");
        location.setLatitude(55.6700);
        location.setLongitude(12.5600);
        engine.updateLocation(location);

        MapView mapView = new MapView(RuntimeEnvironment.getApplication(),
                new TextureView(RuntimeEnvironment.getApplication()));
        mapView.onSurfaceTextureAvailable(null, 600, 600);
        mapView.setZoomLevel(800);
        // As in the app, the route is calculated before the search fragment frees the trie.
        new RouteCalcTask(null, goal, null, 0).doRouteCalc();
        engine.freeSearch();
        assertTrue(engine.redrawIfDirty());
        Bitmap map = engine.getMapBitmap(600, 600);

        // At 8 m a pixel (2 device pixels a map pixel) the car is in the middle and the goal,
        // about 630 m east and 560 m north, near (456, 160).
        int background = map.getPixel(5, 595);
        assertNotEquals(background, map.getPixel(300, 300));
        assertNotEquals(background, map.getPixel(456, 160));
        int zoom = engine.getZoomLevel();
        mapView.setScale(2f);
        assertEquals(zoom * 2, engine.getZoomLevel());
    }
}
