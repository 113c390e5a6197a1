/*
 * A click opens a persons list for the current assignment and asks the menu's container callback
 * to swap it in as the shown fragment.
 */
package unnamed;

import android.view.View;

class DefaultPrebookClickListener implements View.OnClickListener {
  final DefaultActionMenu menu;

  DefaultPrebookClickListener(DefaultActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    PersonsListFragment personsListFragment = new PersonsListFragment();
    personsListFragment.setSelection(StateManager.getInstance().getAssignment(), null);
    menu.callback.replaceFragment(personsListFragment, true);
  }
}
