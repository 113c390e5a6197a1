/*
 * A click passes the current assignment's route trip price to sendVain, or 0 when there is no
 * assignment; the int is widened to long.
 */
package unnamed;

import android.view.View;

class ExternalAddFareClickListener implements View.OnClickListener {
  final ExternalActionMenu menu;

  ExternalAddFareClickListener(ExternalActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    int amount = StateManager.getInstance().hasAssignment() ? StateManager.getInstance().getAssignment().getRoute().getTripPrice() : 0;
    StateManager.getInstance().sendVain((long) amount);
  }
}
