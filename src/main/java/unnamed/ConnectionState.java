/*
 * Named connection stages from Disconnected through Connected and Registered to Assigned.
 */
package unnamed;

public enum ConnectionState {
    Disconnected,
    Connected,
    Registered,
    Assigned
}
