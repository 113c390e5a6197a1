/*
 * On click, has the owning filter panel apply the LOCAL filter, leaving button 5 as the only
 * disabled filter button.
 */
package unnamed;

import android.view.View;

class LocalFilterClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    LocalFilterClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.applyFilter(DistrictFilter.LOCAL);
    }

}
