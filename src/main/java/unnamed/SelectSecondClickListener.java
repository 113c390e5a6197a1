/*
 * Click handler that matches the first-option handler but sends 2 as the first argument.
 */
package unnamed;

import android.view.View;

class SelectSecondClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  SelectSecondClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendEvent(2, AppConfig.getInstance().getSetting18(), null);
  }
};
