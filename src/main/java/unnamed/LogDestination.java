/*
 * Targets FLog can resolve; encrypted_filesystem resolves to logcat.
 */
package unnamed;

public enum LogDestination {
    logcat,
    filesystem,
    encrypted_filesystem
}
