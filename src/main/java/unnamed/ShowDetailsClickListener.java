/*
 * Click handler that opens a persons list for the whole current assignment, with a null leg, and
 * swaps it in through the owning dialog's callback.
 */
package unnamed;

import android.view.View;

class ShowDetailsClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  ShowDetailsClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    PersonsListFragment panel =
        new PersonsListFragment();

    // Show the details of the current assignment
    panel.setSelection(StateManager.getInstance().getAssignment(), null);
    owner.callback.replaceFragment(panel, true);
  }
};
