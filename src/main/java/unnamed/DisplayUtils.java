/*
 * Sizes the app's screen tiles in pixels from the default display size and the current
 * orientation. In landscape, a ratio read from a dimension resource splits the width between the
 * left and right tiles, and the top tile takes 45% of the height. In portrait, the right tile
 * takes half the width and the bottom tile takes 60% of the height. A return of -1 marks a tile
 * that has no size in the current orientation.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayUtils {

    public static int getLeftTileWidth(Context context) {
        Point point = getDisplaySize(context);
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return -1;
        }
        // For a 1920-pixel-wide display and a ratio of 0.4, the left tile gets 768 and the right
        // tile gets 1152.
        return Math.round(((float) point.x) * getLeftTileWidthRatio(context));
    }

    public static int getRightTileWidth(Context context) {
        Point point = getDisplaySize(context);
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            // point.x / 2 is integer division, so a width of 1081 gives 540.
            return Math.round(point.x / 2);
        }
        return Math.round(((float) point.x) * (1.0f - getLeftTileWidthRatio(context)));
    }

    public static int getBottomTileHeight(Context context) {
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return Math.round(((float) getDisplaySize(context).y) * 0.6f);
        }
        return -1;
    }

    public static int getTopTileHeight(Context context) {
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return -1;
        }
        return Math.round(((float) getDisplaySize(context).y) * 0.45f);
    }

    public static int getFallbackSize(Context context) {
        return -1;
    }

    private static Point getDisplaySize(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point;
    }

    private static float getLeftTileWidthRatio(Context context) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves resource references, so getFloat reads the final value.
        context.getResources().getValue(DimenRes.left_tile_width_ratio, typedValue, true);
        return typedValue.getFloat();
    }
}
