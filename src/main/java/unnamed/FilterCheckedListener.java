package unnamed;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

/**
 * Mirrors the radio selection onto the toggles; every child of the group must be a ToggleButton.
 */
class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final PersonsListFragment owner;

    FilterCheckedListener(final PersonsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
        final int childCount = radioGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            // For checkedId -1, as sent by clearCheck, every toggle ends up unchecked.
            final ToggleButton toggleButton = (ToggleButton) radioGroup.getChildAt(i);
            boolean checked = false;
            if (toggleButton.getId() == checkedId) {
                checked = true;
            }
            toggleButton.setChecked(checked);
            ++i;
        }
        this.owner.applyFilter(null);
    }
}
