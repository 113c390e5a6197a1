/*
 * Calculates a route to a selected search result off the main thread. Back on the main thread it
 * dismisses the progress dialog, restores the orientation saved before the lock and pops the
 * search screen off the back stack.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class RouteCalcTask
        extends AsyncTask<Void, Void, Void> {
    final SearchResultsAdapter adapter;
    final SearchResult route;
    final ProgressDialog dialog;
    final int orientation;

    RouteCalcTask(SearchResultsAdapter adapter, SearchResult route,
                  ProgressDialog dialog, int orientation) {
        this.adapter = adapter;
        this.route = route;
        this.dialog = dialog;
        this.orientation = orientation;
    }

    protected Void doRouteCalc(Void... params) {
        // A null route or a missing engine skips the calculation, but the dialog is still
        // dismissed and the screen still popped.
        if (route != null)
            try {
                NavMapEngine.getInstance().startRoute(route);
            } catch (NotInitializedException ignored) {

            }
        return null;
    }

    protected void finishRouteCalc(Void result) {
        dialog.dismiss();

        // Restore original orientation
        adapter.fragment.getActivity().setRequestedOrientation(orientation);

        adapter.fragment.popBackStack();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return doRouteCalc(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishRouteCalc(result);
    }

}
