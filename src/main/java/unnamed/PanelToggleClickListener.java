/*
 * Forwards toggle-button clicks to the panel, which passes them on to its host if it has one.
 */
package unnamed;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
  final PanelFragment panel;

  PanelToggleClickListener(PanelFragment panel) {
    this.panel = panel;
  }

  @Override
  public void onClick(View view) {
    panel.notifyListener();
  }
}
