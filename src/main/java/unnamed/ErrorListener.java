/*
 * Receives the assignment errors that StateManager.dispatchError passes through
 * notifyErrorListeners.
 */
package unnamed;

public interface ErrorListener
{
	void onError(AssignmentError assignmentError, int nError, String msgText);
}
