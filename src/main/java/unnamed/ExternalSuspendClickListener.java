/*
 * The suspend button's click calls sendResume on the shared state manager.
 */
package unnamed;

import android.view.View;

class ExternalSuspendClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalSuspendClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendResume();
  }
}
