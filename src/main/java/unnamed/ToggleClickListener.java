/*
 * Click handler: with a ButtonPanel it calls toggleRow. Otherwise it clears the fragment's filter
 * group and checks the clicked view's id, so the group's listener fires even when that id was
 * already checked.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    final PersonsListFragment owner;
    final ButtonPanel panel;

    ToggleClickListener(final PersonsListFragment owner) {
        this.owner = owner;
        this.panel = null;
    }

    public ToggleClickListener(ButtonPanel panel) {
        this.owner = null;
        this.panel = panel;
    }

    @Override
    public void onClick(final View view) {
        if (panel != null) {
            panel.toggleRow();
            return;
        }
        this.owner.filterGroup.clearCheck();
        this.owner.filterGroup.check(view.getId());
    }
}
