/*
 * Implements Logger by forwarding each call to the slf4j logger named by the tag, so output
 * reaches the appenders that LoggerConfig sets up. LoggerConfig's static setup runs on the first
 * call. verbose maps to trace, warning maps to warn, and wtf and severe map to error.
 */
package unnamed;

public class FileLogger implements Logger {
    @Override
    public void verbose(final String tag, final String message) {
        LoggerConfig.getLogger(tag).trace(message);
    }

    @Override
    public void warn(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).warn(message, t);
    }

    @Override
    public void info(final String tag, final String message) {
        LoggerConfig.getLogger(tag).info(message);
    }

    @Override
    public void error(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).error(message, t);
    }

    @Override
    public void warning(final String tag, final String message) {
        LoggerConfig.getLogger(tag).warn(message);
    }

    @Override
    public void wtf(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).error(message, t);
    }

    @Override
    public void severe(final String tag, final String message) {
        LoggerConfig.getLogger(tag).error(message);
    }
}
