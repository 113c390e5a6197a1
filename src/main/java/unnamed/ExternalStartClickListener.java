/*
 * A click sends an event carrying the assignment's trip price, or 0 without an assignment. It
 * differs from the book action only in that amount and in its final flag of false.
 */
package unnamed;

import android.view.View;

class ExternalStartClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalStartClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    int amount = StateManager.getInstance().hasAssignment() ? StateManager.getInstance().getAssignment().getRoute().getTripPrice() : 0;
    StateManager.getInstance().sendEvent(-1L, 0L, PaymentType.UDEF, AppConfig.getInstance().getSetting18(), amount, false);
  }
}
