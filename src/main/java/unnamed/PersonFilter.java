/*
 * Filter runs performFiltering on a worker thread, which builds a new list from
 * personAdapter.items. It runs publishResults on the UI thread, which swaps that list into
 * visibleItems and notifies the adapter.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the adapter's items by a PersonState name passed as the constraint. A null or empty
 * constraint shows every item.
 */
public class PersonFilter extends Filter {

    final PersonsAdapter personAdapter;

    public PersonFilter(final PersonsAdapter personAdapter) {
        super();
        this.personAdapter = personAdapter;
    }

    @Override
    protected FilterResults performFiltering(final CharSequence constraint) {
        // A new result on each pass, so a later pass does not overwrite one still being published.
        final FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() != 0) {
            try {
                // valueOf needs the exact, case-sensitive constant name. Any other text throws
                // IllegalArgumentException, which is handled below.
                PersonState statusFilter = PersonState.valueOf(constraint.toString());
                List<AssignmentPersonStatus> filteredItems = new ArrayList<>();
                for (AssignmentPersonStatus status : personAdapter.items) {
                    if (status.isStatusValid(statusFilter)) filteredItems.add(status);
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            } catch (IllegalArgumentException e) {
                FLog.severe(PersonsAdapter.TAG, "Failed to filter persons due to invalid constraint: " + e);
                results.values = new ArrayList<>();
                results.count = 0;
            }
        } else {
            List<AssignmentPersonStatus> filteredItems = new ArrayList<>();
            // The items are copied into a new list, so later changes to items do not alter what is
            // shown until the next filter pass.
            filteredItems.addAll(personAdapter.items);
            results.values = filteredItems;
            results.count = filteredItems.size();
        }
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if (results.count == 0) {
            personAdapter.visibleItems = new ArrayList();
        } else {
            // The cast holds because every branch of performFiltering stores an ArrayList in
            // values.
            personAdapter.visibleItems = (ArrayList<AssignmentPersonStatus>) results.values;
        }
        personAdapter.notifyDataSetChanged();
    }
}
