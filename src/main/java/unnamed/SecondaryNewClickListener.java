/*
 * On each click, calls addNew on the PersonsListFragment held as the menu's callback. The callback
 * is read at click time.
 */
package unnamed;

import android.view.View;

/**
 * Requires the callback to be a PersonsListFragment, or the cast throws.
 */
class SecondaryNewClickListener implements View.OnClickListener {
  final SecondaryActionMenu menu;

  SecondaryNewClickListener(SecondaryActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    ((PersonsListFragment) menu.callback).addNew();
  }
}
