/*
 * A click handler that forwards every click to StateManager.sendExtra with -1L, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

class FeeInputClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  FeeInputClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    // Passes -1L to sendExtra; TipsInputClickListener passes the same value to sendTips.
    StateManager.getInstance().sendExtra(-1L);
  }
};
