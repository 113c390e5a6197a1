/*
 * A click on the stop button calls sendStart on the shared state manager, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

class DefaultStopClickListener implements View.OnClickListener {
  final DefaultActionMenu menu;

  DefaultStopClickListener(DefaultActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    StateManager.getInstance().sendStart();
  }
}
