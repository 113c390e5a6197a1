/*
 * Session status values passed with a paid flag to StatusListener callbacks.
 */
package unnamed;

public enum SessionStatus {
    PAUSE,
    ASSIGNED,
    REGISTERED,
    LASTID;
}
