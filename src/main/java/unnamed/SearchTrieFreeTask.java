/*
 * Frees the engine's search trie on a background thread when the search screen pauses. It does
 * nothing if the engine cannot be obtained, and because freeSearch is synchronized, it runs only
 * after any search call holding the engine's lock.
 */
package unnamed;

import android.os.AsyncTask;

class SearchTrieFreeTask extends AsyncTask<Void, Void, Void> {
    final SearchFragment fragment;

    SearchTrieFreeTask(SearchFragment fragment) {
        this.fragment = fragment;
    }

    protected Void clearSearchTrie(Void... params) {
        try {
            NavMapEngine.getInstance().freeSearch();
        } catch (NotInitializedException ignored){

        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return clearSearchTrie(params);
    }
}
