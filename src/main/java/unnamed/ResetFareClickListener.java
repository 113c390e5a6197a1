/*
 * Click handler that sends the state manager an event carrying the long value 0.
 */
package unnamed;

import android.view.View;

class ResetFareClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  ResetFareClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendEvent(0L);
  }
};
