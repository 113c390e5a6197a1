/*
 * Eight-button district panel. refresh labels and wires every button: four actions at indexes 0 to
 * 3 and four filter choices at indexes 4 to 7. applyFilter forwards a chosen filter to a
 * DistrictFragment callback and marks the active filter by disabling its button. Because refresh
 * and applyFilter index up to 7, the panel needs a container that has the second row.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class FilterButtonPanel extends ButtonPanel {

    /**
     * Holds the same Context as the inherited context field; FullViewToggleListener reads its
     * labels through it.
     */
    Context context2;

    public FilterButtonPanel(Context context, ContainerCallback containerCallback, View view, Boolean visible) {
        super(context, containerCallback, view, visible, false);
        context2 = context;
    }

    /**
     * Example: LOCAL enables buttons 4, 6 and 7 and disables 5. SQUARES, or any value without a
     * case, leaves buttons 4 to 7 all enabled.
     */
    void applyFilter(DistrictFilter filter) {
        if (callback instanceof DistrictFragment) {
            ((DistrictFragment) callback).setFilter(filter);
        }

        // Re-enables every filter button first, so that only the one picked below ends up
        // disabled.
        for (int i = 4; i < buttons.size(); i++) {
            ((Button) buttons.get(i)).setEnabled(true);
        }

        switch (filter) {
            case ALL:
                ((Button) buttons.get(7)).setEnabled(false);
                break;
            case NOT_EMPTY:
                ((Button) buttons.get(6)).setEnabled(false);
                break;
            case LOCAL:
                ((Button) buttons.get(5)).setEnabled(false);
                break;
            case FAVORITES:
                ((Button) buttons.get(4)).setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Does not call super.refresh but repeats its blanking, then rebuilds every button. Button 0
     * shows unregister or register according to isSquareSelected, and register when the callback
     * is not a DistrictFragment. Disabling button 7 at the end gives the same button state as
     * applyFilter(ALL), but without calling setFilter on the fragment.
     */
    @Override
    public void refresh() {
        for (final Object o : buttons) {
            Button button = (Button) o;
            button.setText("");
            button.setEnabled(false);
            button.setOnClickListener(null);
        }

        // register or unregister button, depending on the current state
        if (callback instanceof DistrictFragment) {
            boolean squareSelected = ((DistrictFragment) callback).isSquareSelected();
            if (squareSelected) {
                setButton(0, AppResourceIds.district_unregister, new SquaresClickListener(this));
            } else {
                setButton(0, AppResourceIds.district_register, new SquaresClickListener(this));
            }
        } else {
            setButton(0, AppResourceIds.district_register, new SquaresClickListener(this));
        }

        setButton(1, AppResourceIds.district_button_snl, new SnlClickListener(this));
        setButton(2, AppResourceIds.button_filter_message, new MessageFilterClickListener(this));
        // Each refresh creates a new toggle whose flag starts false, matching this compact label;
        // setGridLayout is not called here.
        setButton(3, AppResourceIds.district_view_compact, new FullViewToggleListener(this));
        setButton(4, AppResourceIds.district_filter_favorites, new FavoritesFilterClickListener(this));
        setButton(5, AppResourceIds.district_filter_local, new LocalFilterClickListener(this));
        setButton(6, AppResourceIds.district_filter_not_empty, new NotEmptyFilterClickListener(this));
        setButton(7, AppResourceIds.district_filter_all, new AllFilterClickListener(this));

        ((Button) buttons.get(7)).setEnabled(false);
    }

}
