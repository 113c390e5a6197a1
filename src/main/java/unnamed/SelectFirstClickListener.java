/*
 * Click handler that sends the state manager an event with 1, a configured setting value and null.
 */
package unnamed;

import android.view.View;

class SelectFirstClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  SelectFirstClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendEvent(1, AppConfig.getInstance().getSetting18(), null);
  }
};
