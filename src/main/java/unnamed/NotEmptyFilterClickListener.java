/*
 * On click, has the owning filter panel apply the NOT_EMPTY filter, which disables button 6 and
 * re-enables buttons 4, 5 and 7.
 */
package unnamed;

import android.view.View;

class NotEmptyFilterClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    NotEmptyFilterClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.applyFilter(DistrictFilter.NOT_EMPTY);
    }

}
