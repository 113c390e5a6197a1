/*
 * Each click sends a tips request through the StateManager singleton, always with the argument
 * -1L.
 */
package unnamed;

import android.view.View;

class TipsInputClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  TipsInputClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendTips(-1L);
  }
};
