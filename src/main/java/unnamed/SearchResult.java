/*
 * Holds one search hit in final fields that are set once in the constructor and read directly by
 * code in the same package. It also turns the hit into row text and an icon.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.sun.jna.Pointer;

/**
 * One address found by the engine's search: the five ':' fields of "%R:%N:%Z:%C:%E", the POI type
 * of "%P" and the native id that SatnavRouteAddress takes to route there.
 */
public class SearchResult {
    final PoiType poiType;
    final PoiLocation location;
    final String number;
    final String zip;
    final String city;
    final String extra;
    /**
     * A JNA Pointer to native memory; this class only stores it and hands it on.
     */
    final Pointer idPointer;

    public SearchResult(PoiType poiType, PoiLocation location, String number, String zip,
                        String city, String extra, Pointer idPointer) {
        this.poiType = poiType;
        this.location = location;
        this.number = number;
        this.zip = zip;
        this.city = city;
        this.extra = extra;
        this.idPointer = idPointer;
    }

    /**
     * The icon of the POI type, taken from the theme attribute; null without a type.
     */
    public Drawable getIcon(Context context) {
        if (poiType == null) return null;
        // The one-element attribute array makes index 0 of the result that attribute, resolved
        // against the current theme; 0 means it did not resolve to a resource.
        TypedArray icons = context.getTheme().obtainStyledAttributes(new int[] { poiType.attr });
        int iconId = icons.getResourceId(0, 0);
        // Recycled as soon as the id is read, since only the id is needed to load the drawable.
        icons.recycle();
        return iconId != 0 ? ContextCompat.getDrawable(context, iconId) : null;
    }

    /**
     * The row text, for example "Main Street 12, 1000 Town".
     */
    @Override
    public String toString() {
        // location must not be null or this throws; a null number, zip or city prints as "null".
        return location.name + " " + number + ", " + zip + " " + city;
    }
}
