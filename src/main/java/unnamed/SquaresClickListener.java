package unnamed;

import android.view.View;

class SquaresClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    SquaresClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // With a square selected, this requests an update; otherwise it applies SQUARES. Nothing
        // happens unless the callback is a DistrictFragment.
        if (panel.callback instanceof DistrictFragment) {
            boolean squareSelected = ((DistrictFragment) panel.callback).isSquareSelected();
            if (squareSelected) {
                ((DistrictFragment) panel.callback).requestUpdate();
            } else {
                panel.applyFilter(DistrictFilter.SQUARES);
            }
        }
    }

}
