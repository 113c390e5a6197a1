/*
 * Rebuilds the shared button panel for the default data source each time refresh runs. The base
 * refresh goes first, then the current state picks which buttons go in slot 0 and slot 1 and which
 * click listener each carries. Setting 133 adds a prebook button in slot 1 only while OCCUPIED.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class DefaultActionMenu extends ButtonPanel {

  public DefaultActionMenu(Context context, ContainerCallback callback, View menuLayout, Boolean largeContainer) {
    super(context, callback, menuLayout, largeContainer, false);
  }

  @Override
  public void refresh() {
    super.refresh();
    StateId current = StateManager.getInstance().getCurrentState();
    // CONNECTING is read as the state it came from, so a pending connection keeps showing the last
    // settled state's buttons.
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
        setButton(0, R.string.btn_stop, new DefaultStopClickListener(this));
        break;
      case OCCUPIED:
        setButton(0, R.string.btn_toggle, new DefaultToggleClickListener(this));
        if (AppConfig.getInstance().isSetting133()) {
          setButton(1, R.string.btn_prebook, new DefaultPrebookClickListener(this));
        }
        break;
      case STOPPED:
        setButton(0, R.string.btn_toggle, new DefaultToggleClickListener(this));
        break;
      default:
        // Any unlisted state throws, and so does CONNECTING whose previous state is also
        // CONNECTING.
        throw new RuntimeException("Unimplemented State: " + current);
    }
  }
}
