/*
 * Zoom-out button handler that passes a scale factor of 2 to the fragment's map view; zoom-in
 * passes 0.5.
 */
package unnamed;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    final NavigationFragment fragment;

    ZoomOutClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mapView.setScale(2f);
    }
}
