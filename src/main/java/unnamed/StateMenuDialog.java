/*
 * Button panel whose refresh fills numbered button slots from the state manager's current state
 * and the app configuration. The idle states share one layout, while occupied and stopped each
 * have their own. Most buttons appear only when their setting is on, and some are set without a
 * click listener.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class StateMenuDialog extends ButtonPanel {

  public StateMenuDialog(Context context, ContainerCallback callback, View view, Boolean vertical) {
    super(context, callback, view, vertical, false);
  }


  @Override
  public void refresh() {
    super.refresh();

    StateId currentState = StateManager.getInstance().getCurrentState();
    // During CONNECTING the previous state picks the layout, so connecting out of OCCUPIED still
    // shows the occupied buttons.
    if (currentState == StateId.CONNECTING) {
      currentState = StateManager.getInstance().getPreviousState();
    }

    switch (currentState) {
      case ERROR:
      case SERVICE:
      case CONTROL:
      case TEST:
      case INIT:
      case FREE:
      case OFFDUTY:
        // Slot 0 is always the message button in these states, and what follows depends on whether
        // an assignment exists.
        setButton(0, R.string.set_message, new TipClickListener(this));
        // With an assignment only slot 1 may be set. Without one, slots 1 and 2 may be set, each
        // behind its own setting.
        if (StateManager.getInstance().hasAssignment()) {
          if (AppConfig.getInstance().isSetting137()) {
            setButton(1, AppResourceIds.button_vain, null);
          }
        } else {
          if (AppConfig.getInstance().isSetting130()) {
            setButton(1, AppResourceIds.button_last_trip, null);
          }
          if (AppConfig.getInstance().isSetting131()) {
            setButton(2, R.string.request, null);
          }
        }
        // The persons list toggle sits in slot 3 in all three layouts, behind the same setting.
        if (AppConfig.getInstance().isSetting135()) {
          setButton(3, R.string.list_persons, new ToggleClickListener(this));
        }
        break;

      case OCCUPIED:
        // The occupied layout uses slots 0 through 5. Slot 0 is always present, and each of the
        // rest sits behind a separate setting.
        setButton(0, R.string.set_assignment, new ToggleFlagClickListener(this));
        if (AppConfig.getInstance().isSetting133()) {
          setButton(1, R.string.passenger_details, new ShowDetailsClickListener(this));
        }
        if (AppConfig.getInstance().isSetting132()) {
          setButton(2, R.string.emergency, null);
        }
        if (AppConfig.getInstance().isSetting135()) {
          setButton(3, R.string.list_persons, new ToggleClickListener(this));
        }
        if (AppConfig.getInstance().isSetting143()) {
          setButton(4, R.string.pause, null);
        }
        if (AppConfig.getInstance().isSetting136()) {
          setButton(5, R.string.no_take, new NoTipClickListener(this));
        }
        break;

      case STOPPED:

        // The stopped layout has no unconditional button: every slot from 0 to 5 depends on its
        // own setting.
        if (AppConfig.getInstance().isSetting138()) {
          setButton(0, R.string.hl_status, new SelectFirstClickListener(this));
        }
        if (AppConfig.getInstance().isSetting139()) {
          setButton(1, R.string.return_to_route, new SelectSecondClickListener(this));
        }
        if (AppConfig.getInstance().isSetting140()) {
          setButton(2, R.string.reset_fare, new ResetFareClickListener(this));
        }
        if (AppConfig.getInstance().isSetting135()) {
          setButton(3, R.string.list_persons, new ToggleClickListener(this));
        }
        if (AppConfig.getInstance().isSetting142()) {
          setButton(4, R.string.taxameter, new TipsInputClickListener(this));
        }
        if (AppConfig.getInstance().isSetting141()) {
          setButton(5, R.string.cancel, new FeeInputClickListener(this));
        }
        break;

      // Any state not listed throws, so a new StateId needs a case here and in
      // MeterBanner.refresh.
      default:
        throw new RuntimeException("Unimplemented State: " + currentState);
    }
  }

}
