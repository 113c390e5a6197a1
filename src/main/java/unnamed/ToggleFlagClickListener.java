/*
 * Click handler that sends an event with true when a configured setting is nonzero, and false
 * otherwise.
 */
package unnamed;

import android.view.View;

class ToggleFlagClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  ToggleFlagClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendEvent(AppConfig.getInstance().getSetting7() != 0);
  }
};
