/*
 * Three connection states; the moves between them are made outside this enum.
 */
package unnamed;

/**
 * Zustand einer Verbindung
 */
public enum LinkState {
    /**
     * The first value, DISCONNECTED, is the starting state in AppSession.
     */
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
