/*
 * Rebuilds the shared button panel for the external data source each time refresh runs. After the
 * base refresh, the current state picks which of slots 0 to 7 get buttons, with CONNECTING read as
 * the previous state. Numbered settings switch individual buttons on. Each listener is built fresh
 * on every refresh and holds this menu.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class ExternalActionMenu extends ButtonPanel {

  public ExternalActionMenu(Context context, ContainerCallback callback, View menuLayout, Boolean largeContainer) {
    super(context, callback, menuLayout, largeContainer, false);
  }

  @Override
  public void refresh() {
    super.refresh();
    StateId current = StateManager.getInstance().getCurrentState();
    if (current == StateId.CONNECTING) {
      current = StateManager.getInstance().getPreviousState();
    }
    switch (current) {
      case FREE:
        // fall through
      case OFFDUTY:
        // fall through
      case ERROR:
        // fall through
      case TEST:
        // fall through
      case INIT:
        // fall through
      case SERVICE:
        // fall through
      case CONTROL:
        // Idle states hide the row and offer stop, plus add fare when an assignment exists and
        // setting 137 is on.
        setRowShown(false);
        setButton(0, R.string.btn_stop, new ExternalStopClickListener(this));
        if (StateManager.getInstance().hasAssignment() && AppConfig.getInstance().isSetting137()) {
          setButton(1, R.string.btn_addfare, new ExternalAddFareClickListener(this));
        }
        break;
      // OCCUPIED always puts toggle in slot 0; prebook, end and book follow settings 133, 145 and
      // 143.
      case OCCUPIED:
        setRowShown(false);
        setButton(0, R.string.btn_toggle, new ExternalToggleClickListener(this));
        if (AppConfig.getInstance().isSetting133()) {
          setButton(1, R.string.btn_prebook, new ExternalPrebookClickListener(this));
        }
        if (AppConfig.getInstance().isSetting145()) {
          setButton(2, R.string.btn_end, new ExternalEndClickListener(this));
        }
        if (AppConfig.getInstance().isSetting143()) {
          setButton(3, R.string.btn_book, new ExternalBookClickListener(this));
        }
        break;
      case STOPPED:
        // STOPPED does not call setRowShown, and each button here depends on its own setting, so
        // with all of them off no button is set. Slot 6 is never assigned.
        if (AppConfig.getInstance().isSetting134()) {
          setButton(0, R.string.btn_start, new ExternalStartClickListener(this));
        }
        if (AppConfig.getInstance().isSetting141()) {
          setButton(1, R.string.btn_cancel, new ExternalCancelClickListener(this));
        }
        if (AppConfig.getInstance().isSetting145()) {
          setButton(2, R.string.btn_end, new ExternalEndClickListener(this));
        }
        if (AppConfig.getInstance().isSetting135()) {
          setButton(3, R.string.btn_toggle_sm, new ToggleClickListener(this));
        }
        if (AppConfig.getInstance().isSetting137()) {
          setButton(4, R.string.btn_addfare, new ExternalAddFareClickListener(this));
        }
        if (AppConfig.getInstance().isSetting144()) {
          setButton(5, R.string.btn_suspend, new ExternalSuspendClickListener(this));
        }
        if (AppConfig.getInstance().isSetting143()) {
          setButton(7, R.string.btn_book, new ExternalBookClickListener(this));
        }
        break;
      default:
        // An unlisted state, or CONNECTING whose previous state is also CONNECTING, throws.
        throw new RuntimeException("Unimplemented State: " + current);
    }
  }
}
