/*
 * Vertical linear layout manager for the search results list, keeping a reference to its
 * SearchFragment.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class ResultsLayoutManager extends LinearLayoutManager {
    final SearchFragment fragment;
    ResultsLayoutManager(SearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }
}
