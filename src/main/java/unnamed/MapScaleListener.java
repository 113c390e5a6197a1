/*
 * Turns pinch gestures into zoom levels. The engine's zoom level is captured when a gesture
 * begins, and each scale event sets the map view's zoom to that value divided by the current scale
 * factor.
 */
package unnamed;

import android.view.ScaleGestureDetector;

class MapScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final MapView mapView;

    private int baseZoom = 0;

    MapScaleListener(MapView view) {
        mapView = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Spreading the fingers gives a factor above 1 and a smaller level. For example, base 200
        // with factor 2 gives 100, and factor 0.5 gives 400.
        mapView.setZoomLevel((int) (baseZoom / detector.getScaleFactor()));
        return super.onScale(detector);
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        try {
            // If the engine is not initialized, baseZoom keeps its previous value, which is 0
            // before any successful gesture.
            baseZoom = NavMapEngine.getInstance().getZoomLevel();
        } catch (NotInitializedException ignored) {

        }

        return super.onScaleBegin(detector);
    }
}
