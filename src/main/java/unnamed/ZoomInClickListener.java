/*
 * Zoom-in button handler that passes a scale factor of 0.5 to the fragment's map view; zoom-out
 * passes 2.
 */
package unnamed;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    final NavigationFragment fragment;

    ZoomInClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.mapView.setScale(0.5f);
    }
}
