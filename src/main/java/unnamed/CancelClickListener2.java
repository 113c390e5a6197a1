package unnamed;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

  final StateMenuDialog owner;

  CancelClickListener2(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    // Passes -1L to sendExtra; ClearClickListener passes the same value to sendTips.
    StateManager.getInstance().sendExtra(-1L);
  }
};
