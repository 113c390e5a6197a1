/*
 * Implemented by an activity to learn when a panel's toggle button is clicked.
 */
package unnamed;

public interface PanelHost {
  void onPanelToggled(PanelFragment panel);
}
