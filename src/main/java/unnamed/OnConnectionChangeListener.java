/*
 * Both flags arrive in each call, whichever one changed.
 */
package unnamed;

/**
 * Called with two flags: connected and central.
 */
public interface OnConnectionChangeListener {
    public void onConnectionChanged(boolean connected, boolean central);
}
