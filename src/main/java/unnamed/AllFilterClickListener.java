/*
 * On click, has the owning filter panel apply the ALL filter, which disables button 7 and
 * re-enables buttons 4 to 6.
 */
package unnamed;

import android.view.View;

class AllFilterClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    AllFilterClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.applyFilter(DistrictFilter.ALL);
    }

}
