/*
 * Click listener that SearchFragment attaches to its navigate button, holding a reference to that
 * fragment.
 */
package unnamed;

import android.view.View;

class NavigateClickListener
        implements View.OnClickListener {
    final SearchFragment fragment;
    NavigateClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
