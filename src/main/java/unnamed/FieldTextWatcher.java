/*
 * Only the after-edit callback does work: each completed change calls the fragment's runSearch
 * once.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Restarts the address search after every edit of a search field.
 */
class FieldTextWatcher implements TextWatcher {
    final SearchFragment fragment;

    FieldTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires for text set from code, since Android calls TextWatcher for setText too, so
        // every typed character starts a new search.
        fragment.runSearch();
    }
}
