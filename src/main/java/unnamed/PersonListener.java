/*
 * Receives the assignment passed each time StateManager.notifyPersonListeners runs.
 */
package unnamed;

public interface PersonListener {
    void onPersonUpdated(Assignment trip);
}
