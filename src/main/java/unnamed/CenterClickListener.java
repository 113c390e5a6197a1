/*
 * Click handler for the centre button that turns car following back on in the fragment's map view.
 */
package unnamed;

import android.view.View;

class CenterClickListener implements View.OnClickListener {
    final NavigationFragment fragment;

    CenterClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mapView.setFollowCar(true);
    }
}
