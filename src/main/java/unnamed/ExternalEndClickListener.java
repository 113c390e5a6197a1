/*
 * A click calls sendPrice with a fixed -1; no price is read from the assignment.
 */
package unnamed;

import android.view.View;

class ExternalEndClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalEndClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendPrice(-1L);
  }
}
