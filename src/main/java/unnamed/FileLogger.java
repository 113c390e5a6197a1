package unnamed;

/**
 * The tag is used as the logger name in LoggerConfig. The first call loads LoggerConfig and runs
 * its configure().
 */
public class FileLogger implements Logger {
    @Override
    public void verbose(final String tag, final String message) {
        LoggerConfig.getLogger(tag).c(message);
    }

    @Override
    public void warn(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).b(message, t);
    }

    @Override
    public void info(final String tag, final String message) {
        LoggerConfig.getLogger(tag).e(message);
    }

    @Override
    public void error(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).a(message, t);
    }

    @Override
    public void warning(final String tag, final String message) {
        LoggerConfig.getLogger(tag).f(message);
    }

    /**
     * Makes the same call as error, so both are recorded the same way.
     */
    @Override
    public void wtf(final String tag, final String message, final Throwable t) {
        LoggerConfig.getLogger(tag).a(message, t);
    }

    @Override
    public void severe(final String tag, final String message) {
        LoggerConfig.getLogger(tag).d(message);
    }
}
