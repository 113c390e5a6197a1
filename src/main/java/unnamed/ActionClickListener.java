/*
 * Click handler that tells the shared state manager to send a pause, whichever view was clicked.
 */
package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

  final OffDutyActionMenu owner;

  ActionClickListener(OffDutyActionMenu panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendPause();
  }
};
