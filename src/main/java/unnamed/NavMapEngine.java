/*
 * Wraps the native FNav3 map library, loaded through JNA, as a lazily created singleton that owns
 * the map's size, zoom, car position, style and search state. Callers get it from getInstance,
 * which loads the library and map data on first use. Calls that change what is shown set the dirty
 * flag. redrawIfDirty draws into native frame memory only when that flag is set, and getMapBitmap
 * copies that memory into a scaled Bitmap. Address search works only between initSearch and
 * freeSearch, and drawPictogram renders into a Java-side buffer of the same frame size.
 */
package unnamed;

import android.graphics.Point;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.util.Log;

import com.sun.jna.Native;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.NoSuchElementException;

public final class NavMapEngine {
    final static String TAG = NavMapEngine.class.getName();

    /**
     * getInstance throws when this is false, reporting initError.
     */
    private static boolean initialized = true;
    private static NavMapEngine instance = null;
    /**
     * Message from the last failed setup, carried by NotInitializedException.
     */
    private static String initError = "";
    private float density = 2;
    /**
     * Divisor from screen pixels to map pixels; setScale recomputes it as round(1.5 × density).
     */
    private int pixelRatio = Math.round(1.5f);
    private SatnavLibrary nativeLibrary = null;
    /**
     * Filled by SatnavMapInit and SatnavMapResize with the address of the native frame buffer that
     * readPixelBuffer maps.
     */
    private final PointerByReference bufferPointer = new PointerByReference();
    /**
     * Bytes per pixel as reported by SatnavMapInit; every buffer size and crop offset is
     * multiplied by it.
     */
    private final IntByReference bytesPerPixel = new IntByReference();
    /**
     * Native map size in map pixels. resizeMap keeps each side at least 250, which drawPictogram's
     * crop up to 250 relies on.
     */
    private int mapWidth = 250;
    private int mapHeight = 250;
    private int zoomLevel = 200;
    private boolean simulating = false;
    /**
     * Wall-clock second of the first simulated update, 0 until then.
     */
    private int simulationStart = 0;
    private Bitmap frameBitmap = null;
    private boolean followCar = true;
    private boolean searchReady = false;
    /**
     * Set by each change that affects the picture and cleared by redrawIfDirty after a draw.
     */
    private boolean dirty = true;
    private MapStyle mapStyle = MapStyle.STANDARD;

    Bitmap mapBitmap = null;

    /**
     * The last location we received.
     */
    private Location lastLocation = null;
    /**
     * Map-space point the view centres on when not following the car, set by setScreenPosition.
     */
    private Point screenPosition;
    /**
     * Snapped car position from updateLocation, null until the first fix.
     */
    private Point carPosition = null;
    private int carBearing = 0;
    /**
     * Java-side buffer of pixelBufferSize bytes, used for pictograms; the map itself is read from
     * native memory.
     */
    private ByteBuffer pixelBuffer;

    /**
     * Reference to a buffer which will hold the pictogram caption.
     */
    ByteBuffer labelBuffer = ByteBuffer.wrap(new byte[256]);
    private Paint textPaint = new Paint();

    /**
     * Private so that instances come only from getInstance; a setup failure surfaces as
     * MapInitException.
     */
    private NavMapEngine() throws MapInitException {
        loadNativeMap();
    }

    /**
     * Copies the rectangle [x1,x2)×[y1,y2) of a mapWidth-wide frame into a new Bitmap, which is
     * stored in frameBitmap and returned.
     */
    private Bitmap cropBitmap(ByteBuffer buffer, int x1, int y1,
                              int x2, int y2) {

        byte[] sourceBytes = buffer.array();
        int bytesPerPixel = this.bytesPerPixel.getValue();

        int newWidth = x2 - x1;
        int newHeight = y2 - y1;
        byte[] croppedBytes = new byte[newWidth * newHeight * bytesPerPixel];

        // The row stride is mapWidth × bytesPerPixel. For example, with 2 bytes, mapWidth 250 and
        // x1 = y1 = 150, row 0 starts at 150×500 + 300 = 75300.
        for (int y = 0; y < newHeight; y++)
            System.arraycopy(
                    sourceBytes,
                    (y+y1) * mapWidth * bytesPerPixel + x1 * bytesPerPixel,
                    croppedBytes,
                    y * newWidth * bytesPerPixel,
                    newWidth * bytesPerPixel);

        frameBitmap = Bitmap.createBitmap(newHeight, newWidth,
                Bitmap.Config.RGB_565);
        ByteBuffer croppedBuffer = ByteBuffer.wrap(croppedBytes);
        // The cast to Buffer calls the base rewind, which keeps the code linkable on runtimes
        // where ByteBuffer has no covariant rewind override.
        frameBitmap.copyPixelsFromBuffer(((Buffer) croppedBuffer).rewind());
        return frameBitmap;
    }

    /**
     * Retrieves the singleton instance.
     */
    public synchronized static NavMapEngine getInstance() throws NotInitializedException {
        // A failed construction leaves instance null, so each later call tries to load again and
        // throws with the latest initError.
        if (!initialized) throw new NotInitializedException(initError);
        if (instance == null)
            try {
                instance = new NavMapEngine();
            } catch (final MapInitException ignored) {
                throw new NotInitializedException(NavMapEngine.initError);
            }
        return instance;
    }

    /**
     * Draws centred on the given point at the current zoom, with no offset.
     */
    private void drawMap(final int lon, final int lat, final int angle) {
        drawMapRegion(lon, lat, 0, 0, zoomLevel, 0, angle);
    }

    /**
     * Draws the map at the given position, offset, scale and rotation.
     */
    synchronized private void drawMapRegion(final int lon, final int lat,
                                            final int x, final int y, final int scale, final int z, final int alpha) {
        nativeLibrary.SatnavMapDraw(lon, lat, x, y, scale, z, alpha);
    }

    /**
     * Clears the pictogram buffer to all 0x00 bytes for the night style and to 0xff otherwise,
     * giving the background behind the pictogram.
     */
    private void fillPixelBuffer(boolean night) {
        ((Buffer) getPixelBuffer()).rewind();
        byte color = (byte) (night ? 0x00 : 0xff);
        Arrays.fill(getPixelBuffer().array(), color);
        ((Buffer) getPixelBuffer()).rewind();
    }

    /**
     * Attempts to load the native FNav3 map library.
     *
     * @throws MapInitException
     */
    synchronized private void loadNativeMap() throws MapInitException {
        // Set before loading so that JNA converts Java strings passed to the library as
        // ISO-8859-1.
        System.setProperty("jna.encoding", "ISO-8859-1");

        try {
            // A missing library is reported through initError and a MapInitException.
            nativeLibrary = Native.loadLibrary("fnav3", SatnavLibrary.class);
        } catch (UnsatisfiedLinkError e) {
            initError = e.getMessage();
            FLog.error(TAG, "Failed to load FNav3", e);
            throw new MapInitException(this);
        }

        // Initialize map resources
        final String MAP_DATA = StoragePaths.getSubDir();
        if (!new File(MAP_DATA).exists()) {
            initError = "FNav3 Map data not found";
            throw new MapInitException(this);
        }
        // The data path and drawing attributes are set before SatnavMapInit runs.
        nativeLibrary.SatnavMapPathSet(MAP_DATA);
        FLog.info(TAG, "Using map data from: " + nativeLibrary.SatnavMapPathGet());
        nativeLibrary.SatnavSetAttribute(SatnavLibrary.ATTRIBUTE_DRAW_PROJECTION, SatnavLibrary.PROJECTION_MERCATOR_CYLINDRIC);
        nativeLibrary.SatnavSetAttribute(SatnavLibrary.ATTRIBUTE_DRAW_MAPPING, SatnavLibrary.MAPPING_LINEAR_64);
        nativeLibrary.SatnavSetAttribute(0x13ad, 15);

        // Init fills bufferPointer and bytesPerPixel, so pixelBuffer can only be sized after this
        // call.
        nativeLibrary.SatnavMapInit(mapWidth, mapHeight, bufferPointer, bytesPerPixel);
        pixelBuffer = ByteBuffer.wrap(new byte[pixelBufferSize()]);
        frameBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Bytes in one full frame; for example, 250×250 at 2 bytes is 125000.
     */
    synchronized private int pixelBufferSize() {
        return mapWidth * mapHeight * bytesPerPixel.getValue();
    }

    synchronized private ByteBuffer readPixelBuffer() {
        // Returns a rewound view of native frame memory, or null until the library has provided a
        // buffer pointer.
        return bufferPointer.getValue() != null ?
                (ByteBuffer) ((Buffer) bufferPointer.getValue().getByteBuffer(0,
                        pixelBufferSize())).rewind() : null;
    }

    private ByteBuffer getPixelBuffer() {
        return pixelBuffer;
    }

    /**
     * Searches the address DB for the specified address setup.
     *
     * @return The number of potential matches.
     * @throws NotReadyException
     */
    synchronized public int searchAddress(final String address, final String number,
                                          final String postalCode) throws NotReadyException {
        // Throws NotReadyException unless initSearch has run and freeSearch has not.
        if (!searchReady) throw new NotReadyException();
        final IntByReference total = new IntByReference();
        // Returns the native match count; the address is upper-cased first.
        return nativeLibrary.SatnavSearchAddress(total, 0, address.toUpperCase(), number, postalCode, 0, null);
    }

    /**
     * Draws the current pictogram, with its caption filled into labelBuffer by the library.
     * Returns a square bitmap of 150 × density pixels with the caption near the bottom, or null if
     * the library does not return 1.
     */
    synchronized public Bitmap drawPictogram(StringBuilder caption) {
        boolean night = mapStyle == MapStyle.NIGHT;

        int captionColor = night ? 0xffffffff : 0xff000000;
        int penBlue = 0xff0000ff;
        int penWhite = 0xffffffff;

        // The background must be filled before the native call draws on top of it.
        fillPixelBuffer(night);

        Bitmap resizedBmp = null;

        if (nativeLibrary.SatnavDrawPictogram(
                pixelBuffer, labelBuffer,
                1, captionColor, penBlue) == 1) {
            // Takes the 100×100 block from (150,150) to (250,250), which lies within the 250
            // minimum map size.
            Bitmap bmp = cropBitmap(pixelBuffer, 150, 150, 250, 250);

            // The caption ends at its first NUL; bytes after it may be left from a longer caption.
            String drawnCaption = new String(labelBuffer.array(),
                    Charset.forName("ISO-8859-1")).split("\0", 2)[0].trim();

            List<Integer> colorList = new ArrayList<>();
            colorList.add(penBlue); // blue pen
            colorList.add(penWhite);

            // With density 2 the block is scaled to 300×300 without filtering, and the text is 50
            // px high at x 10 with its baseline at y 280.
            resizedBmp = Bitmap.createScaledBitmap(bmp,
                    Math.round(150 * density),
                    Math.round(150 * density),
                    false);

            Canvas canvas = new Canvas(resizedBmp);

            textPaint.setTextSize(25 * density);
            textPaint.setColor(captionColor);
            canvas.drawText(drawnCaption, 10, 140 * density, textPaint);
        }

        return resizedBmp;
    }

    /**
     * Parses an element representing an address returned by a search query into an easier data type.
     *
     * @param i       The 0-based index of the query results.
     * @throws NotReadyException
     */
    synchronized public SearchResult getSearchResult(String address, int i) throws NotReadyException {
        // Returns null when the library has no handle for index i.
        if (!searchReady) throw new NotReadyException();
        int address_attrs = 0;

        int result = nativeLibrary.SatnavSearchGetHandle(i, address_attrs);
        if (result == -1) return null;

        ByteBuffer buffer = ByteBuffer.allocate(256);
        SizeT bufferSize = new SizeT(256L);
        // Asks for five fields separated by ':'. After splitting, the first becomes the location
        // name and the other four go to SearchResult in order.
        String format_str = "%240W%R" + ':' + "%N" + ':' + "%Z" + ':' + "%C" + ':' + "%E";

        PointerByReference idPointer = new PointerByReference();
        // The return value is used as the location's node id, and idPointer as the result's id.
        long nodeId = nativeLibrary.SatnavSearchFormatElement(buffer, bufferSize,
                format_str, result, address, idPointer);

        ByteBuffer buffer2 = ByteBuffer.allocate(32);
        PointerByReference poiPointer = new PointerByReference();
        // The second call fetches the POI type name into a 32-byte buffer.
        nativeLibrary.SatnavSearchFormatElement(buffer2, new SizeT(32L), "%P", result, address, poiPointer);
        String nullDelimitedStr = new String(buffer2.array(), Charset.forName("ISO-8859-1"));

        PoiType poiType = null;
        if (!nullDelimitedStr.isEmpty()) {
            // Only the text before the first NUL is parsed. A buffer of only NULs splits into an
            // empty array, which the length check skips, leaving poiType null.
            String[] typeNames = nullDelimitedStr.split("\0");

            if (typeNames.length > 0)
                try {
                    // An unknown name is logged and poiType stays null.
                    poiType = PoiType.fromString(typeNames[0]);
                } catch (NoSuchElementException e) {
                    FLog.error(TAG, "Failed to parse POI str: " + typeNames[0] + " to TypeOfPoi", e);
                }
        }

        String completeStr = new String(buffer.array(), Charset.forName("ISO-8859-1"));
        String[] fields = completeStr.split("\0");
        // Limit -1 keeps empty fields, so an empty field still occupies its index.
        String[] streetFields = fields[0].split("" + ':', -1);
        final PoiLocation poiLocation = new PoiLocation(nodeId, streetFields[0]);
        return new SearchResult(poiType, poiLocation, streetFields[1], streetFields[2],
                streetFields[3], streetFields[4], idPointer.getValue());
    }

    /**
     * For example, density 2 gives pixelRatio 3, and density 1 gives round(1.5) = 2.
     */
    public void setScale(float density) {
        this.density = density;
        pixelRatio = Math.round(1.5f * density);
    }

    /**
     * Only records the level and marks the map dirty; the next redrawIfDirty uses it as the draw
     * scale.
     */
    public void setZoomLevel(int actualZoomLevel) {
        dirty = true;
        zoomLevel = actualZoomLevel;
    }

    /**
     * Converts the view size to map pixels and enforces the minimum size, then reallocates the
     * native and Java buffers at the new size.
     */
    synchronized public void resizeMap(int actualWidth, int actualHeight) {
        // For example, 1080×1920 with pixelRatio 3 gives 360×640.
        mapWidth = actualWidth / pixelRatio;
        mapHeight = actualHeight / pixelRatio;

        // Do not allow sizes smaller than this.
        if (mapWidth < 250 || mapHeight < 250) {
            Log.i(TAG, "Map size is too small, overriding with minimum values");

            // Keeps the view's aspect ratio. 600×900 at ratio 3 gives 200×300, which is too small,
            // so aspect 0.667 yields 250 × round(1.5 × 250) = 250×375.
            float aspectRatio = (float) actualWidth / (float) actualHeight;
            mapWidth = 250;
            mapHeight = 250;

            if (aspectRatio > 1) {
                mapWidth = Math.round(aspectRatio * mapWidth);
            } else {
                mapHeight = Math.round((1f / aspectRatio) * mapHeight);
            }
        }

        // The resize may move the native buffer, so bufferPointer is refreshed. pixelBuffer is
        // reallocated only after mapWidth and mapHeight have changed.
        nativeLibrary.SatnavMapResize(mapWidth, mapHeight, bufferPointer);
        mapBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
        pixelBuffer = ByteBuffer.wrap(new byte[pixelBufferSize()]);
        frameBitmap = Bitmap.createBitmap(mapWidth, mapHeight, Bitmap.Config.RGB_565);
    }

    /**
     * Snaps a location fix, or the simulated route position when simulating, to the road network.
     * The result is stored as carPosition and carBearing for the next redraw.
     */
    synchronized public void updateLocation(Location location) {
        dirty = true;
        // Degrees are scaled by 10^7 to integers; for example, 55.6761 becomes 556761000.
        final int latE7 = (int) Math.round(location.getLatitude() * 1e7);
        final int lonE7 = (int) Math.round(location.getLongitude() * 1e7);
        int bearing = Math.round(location.getBearing());

        // A fix without a bearing reports 0, so the bearing from the previous fix is used instead.
        if (bearing == 0 && lastLocation != null)
            bearing = Math.round(lastLocation.bearingTo(location));

        IntByReference Q = new IntByReference();
        IntByReference R = new IntByReference();
        PointerByReference Cand = new PointerByReference();
        IntByReference Distance = new IntByReference();

        if (simulating) {
            IntByReference lon = new IntByReference();
            IntByReference lat = new IntByReference();
            IntByReference heading = new IntByReference();
            int now = (int) Calendar.getInstance().getTime().getTime() / 1000;
            // The first simulated call queries second 0 and records the start; later calls query
            // the seconds elapsed since then.
            int virtualSeconds = simulationStart != 0 ? now - simulationStart : 0;
            nativeLibrary.SatnavSimulatedRoute(virtualSeconds, lon, lat, heading);
            if (simulationStart == 0) {
                simulationStart = now;
            }
            // The simulated coordinates and heading replace the real fix, including its bearing.
            nativeLibrary.SatnavSnapCar(lon.getValue(), lat.getValue(), heading.getValue(),
                    1, Q, R, Cand, Distance, 0);
            bearing = heading.getValue();
        } else {
            nativeLibrary.SatnavSnapCar(lonE7, latE7, bearing,
                    1, Q, R, Cand, Distance, 0);
        }

        carBearing = bearing;
        carPosition = new Point(Q.getValue(), R.getValue());
        // Lets the library advance routing after each position update.
        nativeLibrary.SatnavRoutePeriodic(0);
        lastLocation = location;
    }

    /**
     * Replaces any existing goal with the result's address and forces a route calculation. The
     * resulting driving actions are passed to a DrivingActionLogger.
     */
    synchronized public void startRoute(SearchResult route) {
        dirty = true;
        LongByReference error = new LongByReference();
        nativeLibrary.SatnavGoalReset();
        nativeLibrary.SatnavRouteAddress(route.idPointer, route.location.nodeId, route.number,
                1, 0, null, null, error);
        nativeLibrary.SatnavRouteForce();
        nativeLibrary.SatnavRoutePeriodic(0);
        nativeLibrary.SatnavDrivingActionIterator(
                new DrivingActionLogger(NavMapEngine.this));
    }

    /**
     * Converts a point given in screen pixels relative to the view centre into map pixels, and
     * stores the library's coordinates for it. For example, mapWidth 360, x 30 and ratio 3 give
     * 180 + 10 = 190.
     */
    synchronized public void setScreenPosition(Point screenPosition) {
        dirty = true;

        int Q = Math.round((((float) mapWidth / 2f) +
                ((float) screenPosition.x / pixelRatio)));

        int R = Math.round((((float) mapHeight / 2f) +
                ((float) screenPosition.y / pixelRatio)));

        IntByReference overlayX = new IntByReference();
        IntByReference overlayY = new IntByReference();

        nativeLibrary.SatnavScreenCoordinates(Q, R, overlayX, overlayY);

        this.screenPosition = new Point(overlayX.getValue(), overlayY.getValue());
    }

    /**
     * Loads the style file first; storing mapStyle afterwards lets drawPictogram switch to night
     * colours.
     */
    synchronized public void setMapStyle(MapStyle mapStyle) {
        dirty = true;
        nativeLibrary.SatnavLoadGrStyles(mapStyle.fileName);
        this.mapStyle = mapStyle;
    }

    public void setFollowCar(boolean followCar) {
        dirty = true;
        this.followCar = followCar;
    }

    /**
     * Not synchronized. Copies the current native frame into mapBitmap and scales it to the view
     * size, returning null if the native buffer or the bitmap is unavailable.
     */
    public Bitmap getMapBitmap(int actualWidth, int actualHeight) {
        Bitmap scaledBitmap = null;

        ByteBuffer buffer = readPixelBuffer();
        if (buffer != null) {
            try {
                // mapBitmap is created by resizeMap. Any RuntimeException here, including a
                // missing bitmap or a buffer smaller than the bitmap, is logged and null is
                // returned.
                mapBitmap.copyPixelsFromBuffer(buffer);
                scaledBitmap = Bitmap.createScaledBitmap(mapBitmap,
                        actualWidth, actualHeight, false);
            } catch (RuntimeException re) {
                FLog.error(TAG, "Cached RuntimeException", re);
            }
        } else {
            FLog.error(TAG, "pixelBuffer is null", new Exception());
        }

        return scaledBitmap;
    }

    synchronized public void initSearch() throws AlreadyInitializedException {
        // A second call without freeSearch throws, and SearchFragment.onResume retries on that
        // exception.
        if (searchReady) throw new AlreadyInitializedException();
        nativeLibrary.InitSearchTrie();
        searchReady = true;
    }

    synchronized public void freeSearch() {
        nativeLibrary.FreeSearchTrie();
        searchReady = false;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Draws only when dirty: centred on the car with its bearing while following, otherwise on
     * screenPosition with no rotation. With neither position known it returns false and stays
     * dirty, so a later call retries.
     */
    synchronized public boolean redrawIfDirty() {
        boolean redrawn = false;

        if (dirty) {
            if (followCar && carPosition != null)
                drawMap(carPosition.x, carPosition.y, carBearing);
            else if (screenPosition != null)
                drawMap(screenPosition.x, screenPosition.y, 0);
            else return redrawn;

            dirty = false;
            redrawn = true;
        }

        return redrawn;
    }

}
