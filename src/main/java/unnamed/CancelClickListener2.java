package unnamed;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener {

  final StateMenuDialog owner;

  CancelClickListener2(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    // Passes -1L to sendEvent2; ClearClickListener passes the same value to sendEvent3.
    StateManager.getInstance().sendEvent2(-1L);
  }
};
