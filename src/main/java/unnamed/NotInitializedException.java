/*
 * It is checked, so every caller of NavMapEngine.getInstance must catch or declare it.
 */
package unnamed;

/**
 * The map engine could not be started; the message tells why.
 */
public class NotInitializedException extends Exception {
    public NotInitializedException(String message) {
        super(message);
    }
}
