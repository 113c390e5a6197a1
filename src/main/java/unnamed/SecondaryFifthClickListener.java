package unnamed;

import android.view.View;

/**
 * Back button in slot 0, always shown by SecondaryActionMenu.
 */
class SecondaryFifthClickListener implements View.OnClickListener {
  final SecondaryActionMenu menu;

  SecondaryFifthClickListener(SecondaryActionMenu menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(View view) {
    menu.callback.popBackStack();
  }
}
