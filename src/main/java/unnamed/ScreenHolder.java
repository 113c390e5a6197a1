/*
 * Contract for a screen that accepts a ScreenEvent listener and exposes its ListenerRegistry
 * model.
 */
package unnamed;

public interface ScreenHolder {
    void setListener(ScreenEvent event);
    ListenerRegistry getModel();
}
