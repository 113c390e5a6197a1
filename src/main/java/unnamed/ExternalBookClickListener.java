/*
 * A click sends an event with fixed arguments: -1, 0, UDEF payment, setting 18, an amount of 0 and
 * a final flag of true.
 */
package unnamed;

import android.view.View;

class ExternalBookClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalBookClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendEvent(-1L, 0L, PaymentType.UDEF, AppConfig.getInstance().getSetting18(), 0L, true);
  }
}
