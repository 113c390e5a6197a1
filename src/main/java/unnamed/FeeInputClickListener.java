package unnamed;

import android.view.View;

class FeeInputClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  FeeInputClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    // Passes -1L to sendEvent2; TipsInputClickListener passes the same value to sendEvent3.
    StateManager.getInstance().sendEvent2(-1L);
  }
};
