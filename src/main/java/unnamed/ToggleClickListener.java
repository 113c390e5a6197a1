package unnamed;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final PersonsListFragment owner;

    ToggleClickListener(final PersonsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // Clearing first makes clicking the already selected button fire the change listener again
        // and re-check its toggle.
        this.owner.filterGroup.clearCheck();
        this.owner.filterGroup.check(view.getId());
    }
}
