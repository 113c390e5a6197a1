/*
 * Each click flips a full/compact flag, relabels button 3 with the mode now shown, and passes the
 * flag to a DistrictFragment callback through setGridLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

class FullViewToggleListener implements View.OnClickListener {

    final FilterButtonPanel panel;
    /**
     * Starts false to match the compact label that refresh gives button 3; each refresh makes a
     * new listener, so the flag resets there.
     */
    private boolean fullView;

    FullViewToggleListener(FilterButtonPanel panel) {
        this.panel = panel;
        fullView = false;
    }

    @Override
    public void onClick(View view) {
        fullView = !fullView;
        if (panel.buttons.size() > 3) {
            if (fullView) {
                ((Button) panel.buttons.get(3)).setText(panel.context2.getString(AppResourceIds.district_view_full));
            } else {
                ((Button) panel.buttons.get(3)).setText(panel.context2.getString(AppResourceIds.district_view_compact));
            }
        }
        if (panel.callback instanceof DistrictFragment) {
            ((DistrictFragment) panel.callback).setGridLayout(fullView);
        }
    }

}
