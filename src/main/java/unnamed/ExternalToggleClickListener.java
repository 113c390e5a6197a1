/*
 * A click sends stop-no-pay with a flag that is true when setting 7 is nonzero, as the default
 * toggle does.
 */
package unnamed;

import android.view.View;

class ExternalToggleClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalToggleClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendStopNoPay(AppConfig.getInstance().getSetting7() != 0);
  }
}
