/*
 * A click calls sendExtra with -1, the same value the end button passes to sendPrice.
 */
package unnamed;

import android.view.View;

class ExternalCancelClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalCancelClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendExtra(-1L);
  }
}
