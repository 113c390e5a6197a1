/*
 * Routes log calls to one of two shared Logger instances, either logcat or the logback-backed file
 * logger, chosen by LogDestination. The static shortcuts always go to the default destination,
 * which is logcat. getLogger lets callers pick the destination. Events go separately to the
 * logback "EVENT" logger, whose file the event log screen reads back.
 */
package unnamed;

public final class FLog {

    /**
     * Both are created once when the class loads and are shared by every caller.
     */
    private static final Logger logcatLogger = new LogcatLogger();
    private static final Logger fileLogger = new FileLogger();

    public static Logger getLogger(final LogDestination logDestination) {
        return resolveLogger(logDestination);
    }

    public static void logEvent(final String message) {
        logEvent("", message);
    }

    public static void logEvent(final String tag, final String message) {
        // Only the message is written, at info level, to the EVENT logger.
        LoggerConfig.getEventLogger().info(message);
    }

    private static LogDestination getDefaultDestination() {
        return LogDestination.logcat;
    }

    public static void verbose(final String tag, final String message) {
        resolveLogger(getDefaultDestination()).verbose(tag, message);
    }

    public static void warn(final String tag, final String message, final Throwable t) {
        resolveLogger(getDefaultDestination()).warn(tag, message, t);
    }

    public static void info(final String tag,  final String message) {
        resolveLogger(getDefaultDestination()).info(tag, message);
    }

    public static void error(final String tag, final String message, final Throwable t) {
        resolveLogger(getDefaultDestination()).error(tag, message, t);
    }

    public static void warning(final String tag, final String message) {
        resolveLogger(getDefaultDestination()).warning(tag, message);
    }

    public static void severe(final String tag, final String message) {
        resolveLogger(getDefaultDestination()).severe(tag, message);
    }

    private static Logger resolveLogger(final LogDestination logDestination) {
        final Logger resolvedLogger;

        switch (logDestination) {
            case logcat:
                resolvedLogger = logcatLogger;
                break;
            case filesystem:
                resolvedLogger = fileLogger;
                break;
            // encrypted_filesystem and any unhandled value fall back to logcat after a warning, so
            // this method always returns one of the two shared loggers.
            case encrypted_filesystem:
                logcatLogger.warning("FLog", "Requested Encrypted log, but it's not implemented, returning LogcatWrapper instead");
                resolvedLogger = logcatLogger;
                break;
            default:
                logcatLogger.warning("FLog", "Requested unhandled log destination: " + logDestination.name() + " returning LogcatWrapper instead");
                resolvedLogger = logcatLogger;
                break;
        }

        return resolvedLogger;
    }
}
