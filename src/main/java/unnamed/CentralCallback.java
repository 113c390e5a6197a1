/*
 * Listener contract: onCentralData receives each InboxMessage handed to it.
 */
package unnamed;

public interface CentralCallback {
    public void onCentralData(InboxMessage data);
}
