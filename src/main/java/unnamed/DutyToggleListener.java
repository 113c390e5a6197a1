/*
 * Click handler that toggles duty: when the state manager is off duty it sends a login, and in any
 * other state it sends a logout.
 */
package unnamed;

import android.view.View;

class DutyToggleListener implements View.OnClickListener {

  final OffDutyActionMenu owner;

  DutyToggleListener(OffDutyActionMenu panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    if (StateManager.getInstance().getCurrentState() == StateId.OFFDUTY) {
      StateManager.getInstance().sendLogin();
    } else {
      StateManager.getInstance().sendLogout();
    }
  }
};
