/*
 * Receives the session status and a paid flag from StateManager.notifyStatusListeners.
 */
package unnamed;

public interface StatusListener {
    void onStatusChanged(SessionStatus status, boolean paid);
}
