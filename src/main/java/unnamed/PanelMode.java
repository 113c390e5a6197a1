/*
 * Picks which child content a panel fragment loads in setMode.
 */
package unnamed;

public enum PanelMode {
  TRIPINFO, MESSAGES, SWAPPABLE
}
