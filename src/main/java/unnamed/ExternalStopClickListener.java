/*
 * A click calls sendStart on the state manager, exactly as the default stop button does.
 */
package unnamed;

import android.view.View;

class ExternalStopClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalStopClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendStart();
  }
}
