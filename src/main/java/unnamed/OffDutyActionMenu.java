/*
 * Rebuilds the button panel on each refresh with a duty toggle, a second action and a GPS check
 * button that appears in every state. Labels and visibility come from the current state, with
 * CONNECTING read as the previous state.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class OffDutyActionMenu extends ButtonPanel {

  public OffDutyActionMenu(Context context, ContainerCallback callback, View menuLayout, Boolean largeContainer) {
    super(context, callback, menuLayout, largeContainer, false);
  }

  @Override
  public void refresh() {
    super.refresh();
    StateId current = StateManager.getInstance().getCurrentState();
    if (current == StateId.CONNECTING) {
      current = StateManager.getInstance().getPreviousState();
    }

    int button1 = R.string.btn_offduty;
    boolean show1 = false;
    int button2 = R.string.btn_action;
    boolean show2 = false;

    // FREE without an assignment shows both buttons, and the second is labelled new assignment
    // only while connected. OFFDUTY shows only the toggle, labelled on duty. All other states,
    // including FREE with an assignment, show neither.
    switch (current) {
      case FREE:
        if (!StateManager.getInstance().hasAssignment()) {
          if (StateManager.getInstance().isConnected()) {
            button2 = R.string.btn_newassignment;
          }
          show1 = true;
          show2 = true;
        }
        break;
      case OFFDUTY:
        button1 = R.string.btn_onduty;
        show1 = true;
        break;
      default:
        break;
    }

    if (button1 != 0) {
      if (show1) {
        setButton(0, button1, new DutyToggleListener(this));
      }
    }

    if (button2 != 0) {
      if (show2) {
        setButton(1, button2, new ActionClickListener(this));
      }
    }

    setButton(2, R.string.btn_gpscheck, new LocationClickListener(this));
  }
}
