package unnamed;

/**
 * Called with two flags: connected and central.
 */
public interface ConnectionChangeListener2 {
    public void onConnectionChanged(boolean connected, boolean central);
}
