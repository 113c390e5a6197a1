/*
 * Scale gesture detector for a MapView, wired at construction to a MapScaleListener that changes
 * that view's zoom level.
 */
package unnamed;

import android.content.Context;
import android.view.ScaleGestureDetector;

class MapScaleGestureDetector extends ScaleGestureDetector {
    final MapView mapView;
    public MapScaleGestureDetector(MapView view, Context context) {
        super(context, new MapScaleListener(view));
        mapView = view;
    }
}
