/*
 * Checked exception type that extends Throwable directly, with no added members.
 */
package unnamed;

public class DownloadException extends Throwable {
}
