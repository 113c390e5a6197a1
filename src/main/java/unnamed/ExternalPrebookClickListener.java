/*
 * Does the same as the default prebook action: opens a persons list for the current assignment and
 * swaps it in through the menu's container callback.
 */
package unnamed;

import android.view.View;

class ExternalPrebookClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalPrebookClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    PersonsListFragment personsListFragment = new PersonsListFragment();
    personsListFragment.setSelection(StateManager.getInstance().getAssignment(), null);
    menu.callback.replaceFragment(personsListFragment, true);
  }
}
