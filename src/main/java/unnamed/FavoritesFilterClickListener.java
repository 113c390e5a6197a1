/*
 * On click, has the owning filter panel apply the FAVORITES filter, which disables button 4 and
 * enables the other filter buttons.
 */
package unnamed;

import android.view.View;

class FavoritesFilterClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    FavoritesFilterClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.applyFilter(DistrictFilter.FAVORITES);
    }

}
