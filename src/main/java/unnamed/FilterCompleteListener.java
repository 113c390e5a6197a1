/*
 * When a person filter run completes, attaches the owning fragment's adapter to its recycler view,
 * whatever the result count.
 */
package unnamed;

import android.widget.Filter;

class FilterCompleteListener implements Filter.FilterListener {
    final PersonsListFragment owner;

    FilterCompleteListener(final PersonsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFilterComplete(final int count) {
        this.owner.personsRecycler.setAdapter(this.owner.adapter);
    }
}
