/*
 * Click handler that opens the taximeter menu with selection turned off, replacing the current
 * fragment through the owning dialog's callback.
 */
package unnamed;

import android.view.View;

class NoTipClickListener implements View.OnClickListener {

  final StateMenuDialog owner;

  NoTipClickListener(StateMenuDialog panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    TaximeterMenuFragment panel = new TaximeterMenuFragment();
    panel.setSelectable(false);
    owner.callback.replaceFragment(panel, true);
  }
};
