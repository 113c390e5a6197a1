/*
 * Handles a tap on a tariff grid cell. It finds the TariffItem at the tapped position in the
 * taximeter's rate list and sends a start-trip or change-trip command with its tariff id, then
 * clears the fragment's back stack.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class TariffItemClickListener implements AdapterView.OnItemClickListener {

    final TaximeterMenuFragment fragment;

    TariffItemClickListener(TaximeterMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // getRates is read again here, so the position matches the tapped cell only if the rate
        // list is unchanged since the adapter was filled.
        if (fragment.selectable) {
            StateManager.getInstance().sendStartTrip(
                    ((TariffItem) TaximeterFactory.getTaximeter(fragment.context).getRates().get(position)).getTariffId());
        } else {
            StateManager.getInstance().sendChangeTrip(
                    ((TariffItem) TaximeterFactory.getTaximeter(fragment.context).getRates().get(position)).getTariffId());
        }
        this.fragment.clearBackStack();
    }
}
