package unnamed;

/**
 * Implemented by callbacks registered through CentralClient.registerCallback.
 */
public interface CentralCallback {
    public void onCentralData(Message4 data);
}
