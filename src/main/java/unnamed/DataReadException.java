/*
 * Checked exception type with no message or fields of its own.
 */
package unnamed;

public class DataReadException extends Exception {
}
