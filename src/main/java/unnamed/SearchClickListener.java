/*
 * Opens address search by replacing the navigation fragment with a new SearchFragment, created
 * fresh on each click.
 */
package unnamed;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final NavigationFragment fragment;

    SearchClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchFragment search = new SearchFragment();
        fragment.replaceFragment(search, true);
    }
}
