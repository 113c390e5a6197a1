/*
 * JNA binding to the native map library. JNA matches each method to a native function by its name.
 * It passes ints and longs by value, Strings as NUL-terminated C strings, ByteBuffers as memory
 * pointers, and ByReference types as pointers the native side can write through. The int fields
 * are implicitly public static final constants used as argument values.
 */
package unnamed;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.ByteByReference;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.LongByReference;
import com.sun.jna.ptr.PointerByReference;

import java.nio.ByteBuffer;

/**
 * Dies ist die Java-Schnittstelle zur Landkarten-Bibliothek.
 */
public interface SatnavLibrary extends Library {
    void SatnavDrawPOI(int xm, int xr, int stil, String name);

    /**
     * The LongByReference and IntByReference arguments reach native code as pointers. After the
     * call, the caller reads what was written with getValue().
     */
    int SatnavFindLinf(int xm, int xr, LongByReference linf, IntByReference flags, IntByReference distCur, IntByReference distBest);

    int SatnavMapCoordinates(int xr, int yr, IntByReference xm, IntByReference ym);

    int SatnavSearchFreeResults();

    int SatnavSearchPrepareLookup();

    int SatnavScreenCoordinates(int xm, int ym, IntByReference xr, IntByReference yr);

    void DebugRouteOut();

    int SatnavSimulatedRoutePosition(int xm, int xr, int width, int heading_mdeg);

    int SatnavRoutePeriodic(int dt);

    int SatnavGetAttribute(int zahl);

    int SatnavSearchAddress(IntByReference len, int flags, String strasse, String nummer, String plz, int strasseno, String ort);

    int SatnavGoalReset();

    int SatnavSetSpeed(int tempo);

    int SatnavSimulatedGoalReset();

    void InitSearchTrie();

    void SatnavDrawOverlay();

    int SatnavSearchGetHandle(int num, int side);

    int SatnavLoadGrStyles(String Pathname);

    void FreeSearchTrie();

    /**
     * SizeT carries the buffer size with the platform's size_t width. PointerByReference receives
     * a native pointer the caller reads with getValue().
     */
    long SatnavSearchFormatElement(ByteBuffer buffer, SizeT buffsize, String fmt, int side, String accentdirectory, PointerByReference norm);

    int SatnavRouteBeregnStatus();

    void SatnavRouteEndGet(LongByReference linf, IntByReference typ2, IntByReference pz_cm_x, IntByReference pz_cm_y, int reason);

    int SatnavRoutePosition(int x, int xr, int width, int heading_mdeg);

    String FormatLinf(String buf, SizeT bufs, String name, long linf);

    /**
     * JNA passes the String array as a NULL-terminated array of char pointers, and copies the
     * returned char pointer into a new Java String.
     */
    String SatnavGetLinfName(long linf, String[] names);

    void SatnavDrawCompass(ByteBuffer buf);

    void SatNavHideFrame();

    int SatnavSimulatedRoute(int simulatedRoutePosition, IntByReference xr, IntByReference side, IntByReference target);

    void SatnavRCBDebugString(String pcb1, SizeT currcb, String text, int zahl);

    int SatnavFindNvdbSpeed(int xm, int xr, int jahr, int width, int height, int hausnr, int maxdist, int flags, ByteByReference seite, IntByReference zentel);

    int SatnavMapPathSet(String mappath);

    int SatnavDrawSmallPictogram(ByteBuffer buffer, ByteBuffer bitmap, int bitmap_width, int xr, int yr, int vertical, int flags);

    /**
     * scr_out receives a native pointer that the caller gets as a Pointer through getValue().
     */
    int SatnavMapInit(int width_mm, int height_mm, PointerByReference scr_out, IntByReference x1_out);

    int SatnavMapResize(int width_mm, int height_mm, PointerByReference mc_out);

    int SatnavMapDraw(int xc, int yc, int width_mm, int height_mm, int direction, int mapping, int projection);

    int SatnavLinfAttrsGet(long linf, IntByReference map, IntByReference jahr, String name);

    int SatnavSnapCar(int xm, int xr, int width, int direction, IntByReference distance, IntByReference deviation, PointerByReference side, IntByReference typ2, int cmflags);

    int SatnavInitSearchTrie();

    int SatnavDrawPictogram(ByteBuffer m_kompass, ByteBuffer scrbm, int bcolor, int x, int w);

    /**
     * Native code calls back into cb. The Java object must stay strongly referenced for as long as
     * native code may call it, because JNA releases the native stub once the object is collected.
     */
    int SatnavDrivingActionIterator(DrivingActionIteratorCallback cb);

    String SatnavMapPathGet();

    void SatnavDrawOverlayScale(int left, int width);

    int SatnavSetAttribute(int which, int zahl);

    int SatnavRouteGoalIsNear(int dist);

    /**
     * JNA copies the byte array into native memory before the call and back afterwards, so
     * whatever the native side writes shows up in buf.
     */
    int SatnavDistToString(byte[] buf, int dist, int sprache);

    void SatnavRouteAddress(Pointer scr, long dstseite, String maptilesdirectory, int direction, int dstseite1, IntByReference maptilesetgr, IntByReference leftxm, LongByReference leftxr);

    int SatnavNextDrivingActionDist();

    int SatnavRouteIsFound();

    int SatnavBuildnoGet();

    int SatnavGetTileCount(int side);

    void SatnavPrintRouteDescription(Pointer maptilesdirectory1);

    void SatnavDrawOverlayText(int left, int top, String fmt, int shadowcolor, int maxwidth, int textalign, int blurradius);

    Pointer SatnavMapFopen(String buf, String maptilessdirectory);

    void SatnavRouteForce();

    int SatnavRouteGetLength(IntByReference distance);

    int SatnavMapDrawWatch(int width_mm, int height_mm, int hsdirection);

    int FROM = 1;
    int TO = 0;

    int MATCH_PERFECT = 0;   /* nur Einträge, die exakt zum Suchelement passen */
    int MATCH_ANY = 1;   /* nur Einträge, die ein Suchelement enthalten */

    int ATTRIBUTE_SATNAV_INSTRUMENTS = 5005;

    int MAPPING_ACCURATE = 0;
    int MAPPING_LINEAR = 1;
    int MAPPING_LINEAR_64 = 2;

    int PROJECTION_FLAT = 0;
    int PROJECTION_OLDFF = 1;
    int PROJECTION_CONIC = 2;
    int PROJECTION_VERTICAL_PERSPECTIVE = 4;
    int PROJECTION_MERCATOR_CYLINDRIC = 5;
    int PROJECTION_SWEREF99tm = 6;

    int ATTRIBUTE_DRAW_PROJECTION = 270;
    int ATTRIBUTE_DRAW_MAPPING = 271;

    /**
     * Value 3 fills the gap between PROJECTION_CONIC (2) and PROJECTION_VERTICAL_PERSPECTIVE (4),
     * so the projection values cover 0 through 6.
     */
    int PROJECTION_ORTHOGRAPHIC_OBLIQUE = 3;
}
