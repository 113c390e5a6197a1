/*
 * On each click, calls popBackStack on the menu's callback. callback is read at click time, not
 * when the listener is built.
 */
package unnamed;

import android.view.View;

/**
 * Back button in slot 0, always shown by SecondaryActionMenu.
 */
class SecondaryBackClickListener implements View.OnClickListener {
  final SecondaryActionMenu menu;

  SecondaryBackClickListener(SecondaryActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    menu.callback.popBackStack();
  }
}
