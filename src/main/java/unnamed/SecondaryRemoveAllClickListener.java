/*
 * On each click, calls removeAll on the PersonsListFragment held as the menu's callback. The
 * callback is fetched at click time.
 */
package unnamed;

import android.view.View;

/**
 * Requires the callback to be a PersonsListFragment, or the cast throws.
 */
class SecondaryRemoveAllClickListener implements View.OnClickListener {
  final SecondaryActionMenu menu;

  SecondaryRemoveAllClickListener(SecondaryActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    ((PersonsListFragment) menu.callback).removeAll();
  }
}
