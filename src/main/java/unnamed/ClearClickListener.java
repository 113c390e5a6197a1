package unnamed;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  ClearClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    StateManager.getInstance().sendTips(-1L);
  }
};
