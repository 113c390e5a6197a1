/*
 * Result adapter whose selection starts routing. It locks the screen orientation, hides the
 * keyboard, disables further input, shows a progress dialog that cannot be cancelled and hands the
 * result to a RouteCalcTask.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Starts route calculation when a search result is selected.
 */
class SearchResultsAdapter
        extends SearchResultAdapter {
    final SearchFragment fragment;

    SearchResultsAdapter(SearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onResultSelected(SearchResult result) {
        // The current orientation is saved so that RouteCalcTask can restore it after the lock.
        final int orientation = fragment.getActivity().getRequestedOrientation();
        fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        InputMethodManager imm = (InputMethodManager)
                fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.addressField.getWindowToken(), 0);
        // Disabling the button and the list blocks a second selection while the route is being
        // calculated.
        fragment.navigateButton.setEnabled(false);
        fragment.resultsList.setEnabled(false);
        final ProgressDialog dialog = new ProgressDialog(fragment.getActivity());
        dialog.setTitle("Calculating route");
        // The user cannot dismiss the dialog; only RouteCalcTask closes it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        (new RouteCalcTask(this, result, dialog, orientation)).execute();
    }
}
