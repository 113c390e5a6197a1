/*
 * Checks the navigation map in the logged-in app by reading the engine's last drawn bitmap. It
 * looks first for the car at the GPS position with no route, then checks a zoom step, then runs an
 * address search whose picked result makes a route appear. Route pixels are counted as any colour
 * other than pure white or black.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.TextureView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The map screen, address search and route in the running app, on the libfnav3 stand-in with its
 * sample map (stubs/libfnav3/map, side-loaded by AppDriver).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapRouteTest extends LoggedInApp {
    private static final String RESULT = "Vesterbrogade 45, 1620 K\u00f8benhavn V";

    /** Pixels neither white (map) nor black (car): the route line and the goal. */
    private static int routePixels(Bitmap frame) {
        int n = 0;
        for (int y = 0; y < frame.getHeight(); y++)
            for (int x = 0; x < frame.getWidth(); x++)
                if ((frame.getPixel(x, y) & 0xffffff) != 0xffffff && (frame.getPixel(x, y) & 0xffffff) != 0) n++;
        return n;
    }

    @Test
    public void mapDrawsTheFixAndAPickedSearchResultIsRouted() throws Exception {
        // The position is set before the screen opens, so the first drawn frame already has the
        // car.
        driver.gps(55.6750, 12.5600);
        open("Navigation");
        TextureView texture = (TextureView) ((ViewGroup) driver.find("containerNavigation")).getChildAt(0);
        int w = texture.getWidth(), h = texture.getHeight();
        // The frame the render loop drew last: the car in the middle of the map, no route.
        Bitmap frame = NavMapEngine.getInstance().getMapBitmap(w, h);
        // Corner and centre pixels differ only when something is drawn at the centre.
        assertNotEquals(frame.getPixel(2, 2), frame.getPixel(w / 2, h / 2));
        assertEquals(0, routePixels(frame));
        int zoom = NavMapEngine.getInstance().getZoomLevel();
        driver.tap("imageButtonZoomOut");
        // One tap on zoom out doubles the level value; for example, 4 becomes 8.
        assertEquals(2 * zoom, NavMapEngine.getInstance().getZoomLevel());

        assertTrue(driver.tap("imageButtonSearch"));
        driver.type("editTextAddress", "vesterbro");
        until(() -> driver.find("Vesterbrogade 1, 1620 K\u00f8benhavn V") != null);
        // Every field's edit searches again: a house number narrows, a street nothing has empties.
        driver.type("editTextNumber", "4");
        until(() -> driver.find(RESULT) != null);
        assertNull(driver.find("Vesterbrogade 1, 1620 K\u00f8benhavn V"));
        driver.type("editTextAddress", "nowhere");
        // Absence cannot be polled with until, so a fixed second passes before the emptied list is
        // checked.
        driver.waitFor(1000);
        assertNull(driver.find(RESULT));
        driver.type("editTextAddress", "vesterbro");
        // The tap is retried until the result row exists and takes the tap.
        until(() -> driver.tap(RESULT));
        // The route is calculated and the map comes back, now with the route to the goal.
        until(() -> driver.find("imageButtonCenter") != null);
        // A short wait lets the render loop draw a frame with the route before the bitmap is read.
        driver.waitFor(500);
        assertTrue(routePixels(NavMapEngine.getInstance().getMapBitmap(w, h)) > 0);
    }
}
