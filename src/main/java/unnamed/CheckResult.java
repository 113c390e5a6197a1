/*
 * The outcome of one update check; UpdateCheckTask.handleResult uses it to pick the listener
 * callback.
 */
package unnamed;

public enum CheckResult {
    UP_TO_DATE, FAILED, UPDATING
}
