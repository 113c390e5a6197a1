package unnamed;

/**
 * Zustand einer Verbindung
 */
public enum ConnectionState2 {
    /**
     * The first value, DISCONNECTED, is the starting state in TimeFormatter.
     */
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
