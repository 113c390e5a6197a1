/*
 * Person adapter whose refresh reruns the owning fragment's current toggle filter rather than
 * rebuilding anything itself.
 */
package unnamed;

import android.content.Context;

class FilteredPersonsAdapter extends PersonsAdapter {
    final PersonsListFragment owner;

    FilteredPersonsAdapter(final PersonsListFragment owner, final Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected void refresh() {
        this.owner.applyFilter(null);
    }
}
