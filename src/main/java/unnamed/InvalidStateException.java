/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package unnamed;

public class InvalidStateException extends java.lang.Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
