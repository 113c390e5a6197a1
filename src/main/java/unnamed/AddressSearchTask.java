/*
 * Runs an address search off the main thread for SearchFragment. The three strings are the
 * address, house number and postal code, in the order runSearch passes them. The engine reports a
 * match count, then results are fetched one by one, up to 50 of them. On the main thread they are
 * added to the fragment's adapter. Cancellation is checked before the search and before each
 * result fetch.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Executes a search query in the background.
 *
 */
class AddressSearchTask
        extends AsyncTask<String, Void, List> {
    final SearchFragment fragment;

    AddressSearchTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    protected List searchAddresses(String... strings) {
        List results = null;

        try {
            if (!isCancelled()) {
                final NavMapEngine engine = NavMapEngine.getInstance();

                final int total = engine.searchAddress
                        (strings[0], strings[1], strings[2]);

                // A count of 5000 or more yields no results at all. Otherwise at most 50 are
                // fetched: 120 matches give 50, and 7 matches give 7.
                if (total < 5000) {
                    final int MAX_RESULTS = 50;
                    int limit = total < MAX_RESULTS ? total : MAX_RESULTS;

                    ArrayList<SearchResult> resultsList =
                            new ArrayList<>(limit);
                    for (int i = 0; i < limit; ++i) {
                        // A cancel in the middle of the loop returns null, so the results
                        // collected so far are dropped.
                        if (isCancelled()) {
                            return results;
                        }

                        SearchResult result = engine.getSearchResult(strings[1], i);
                        if (result != null)
                            resultsList.add(result);
                    }

                    results = resultsList;
                }
            }
        } catch (NotInitializedException ignored) {

        }

        // Stays null when the engine is not initialized or the count was too large, and
        // onSearchFinished then adds nothing.
        return results;
    }

    protected void onSearchFinished(List result) {
        if (result != null)
            fragment.resultsAdapter.addResults(result);
        // A cancelled task leaves searchTask alone, since runSearch may already have stored its
        // replacement there.
        if (!isCancelled())
            fragment.searchTask = null;
    }

    @Override
    protected List doInBackground(String ... params) {
        return searchAddresses(params);
    }

    @Override
    protected void onPostExecute(List s) {
        onSearchFinished(s);
    }

}
