/*
 * On click, asks a DistrictFragment callback to show its soon-available dialog with argument 0;
 * with any other callback nothing happens.
 */
package unnamed;

import android.view.View;

class SnlClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    SnlClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (panel.callback instanceof DistrictFragment) {
            ((DistrictFragment) panel.callback).showSoonAvailableDialog(0);
        }
    }

}
