/*
 * Click handler that opens the taximeter menu with selection enabled when a configured flag is on.
 * Otherwise it sends a start straight to the state manager.
 */
package unnamed;

import android.view.View;

class TipClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  TipClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    if (AppConfig.getInstance().isSetting117()) {

      TaximeterMenuFragment panel = new TaximeterMenuFragment();

      panel.setSelectable(true);
      owner.callback.replaceFragment(panel, true);

    } else {

      StateManager.getInstance().sendStart();
    }
  }
};
