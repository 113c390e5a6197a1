package unnamed;

import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

/**
 * Mirrors the radio selection onto the toggles; every child of the group must be a ToggleButton.
 * With a MessagesFragment, any toggle change reloads the list with the new set of types.
 */
class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    final PersonsListFragment owner;
    final MessagesFragment fragment;

    FilterCheckedListener(final PersonsListFragment owner) {
        this.owner = owner;
        this.fragment = null;
    }

    FilterCheckedListener(final MessagesFragment fragment) {
        this.owner = null;
        this.fragment = fragment;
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

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        fragment.reloadMessages();
    }
}
