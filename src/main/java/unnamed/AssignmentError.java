/*
 * Names the kinds of assignment error passed to ErrorListener callbacks.
 */
package unnamed;

public enum AssignmentError {
    HANGINGPERSONS,
    NOTSTARTED,
    LOGINDENIED,
    DEMOASSIGNMENT;
}
