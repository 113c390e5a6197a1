/*
 * Logging contract taking a tag and a message. warn, error and wtf also take a Throwable; warning
 * and severe do not.
 */
package unnamed;

public interface Logger {
    void verbose(String tag, String message);
    void warn(String tag, String message, Throwable t);
    void info(String tag, String message);
    void error(String tag, String message, Throwable t);
    void warning(String tag, String message);
    void wtf(String tag, String message, Throwable t);
    void severe(String tag, String message);
}
