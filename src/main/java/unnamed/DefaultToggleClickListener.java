/*
 * A click sends stop-no-pay with a flag that is true whenever setting 7 is nonzero, so 0 gives
 * false.
 */
package unnamed;

import android.view.View;

class DefaultToggleClickListener implements View.OnClickListener {
  final DefaultActionMenu menu;

  DefaultToggleClickListener(DefaultActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendStopNoPay(AppConfig.getInstance().getSetting7() != 0);
  }
}
