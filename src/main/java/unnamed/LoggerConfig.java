/*
 * Configures logback in code the first time the class is used. It resets the logger context,
 * attaches a daily rolling file appender to the root logger, and attaches a plain file appender to
 * the "EVENT" logger. Both write lines as "date - logger - [thread] : message", the layout
 * LogEntryView splits apart. Because EVENT inherits root's appenders under logback's default
 * additivity, event lines also reach the rolling log.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;
import ch.qos.logback.core.util.StatusPrinter;

public class LoggerConfig {
    static {
        configure();
    }

    public static Logger getLogger(final String name) {
        return LoggerFactory.getLogger(name);
    }

    public static void configure() {
        final LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
        // reset drops appenders and levels from any earlier configuration, so only the ones
        // attached below remain.
        loggerContext.reset();

        configureFileAppender(loggerContext);
        configureEventAppender(loggerContext);
    }

    private static void configureEventAppender(final LoggerContext loggerContext) {
        String eventLogFile = StoragePaths.getEventLogFile();
        final FileAppender<ILoggingEvent> eventFileAppender = new FileAppender<ILoggingEvent>();
        eventFileAppender.setFile(eventLogFile);
        // Lazy mode opens the file at the first event written, not when the appender starts.
        eventFileAppender.setLazy(true);
        eventFileAppender.setAppend(true);
        eventFileAppender.setContext(loggerContext);

        final PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        // %logger{10} shortens the logger name. The " - " and " : " separators must stay as they
        // are for LogEntryView to parse the lines.
        encoder.setPattern("%date - %logger{10} - [%thread] : %msg%n");
        encoder.setContext(loggerContext);
        encoder.start();

        eventFileAppender.setEncoder(encoder);
        eventFileAppender.start();

        final ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("EVENT");
        logger.setLevel(Level.TRACE);
        logger.addAppender(eventFileAppender);
        // Prints logback's status messages, including configuration errors, to standard output.
        StatusPrinter.print(loggerContext);
    }

    public static Logger getEventLogger() {
        return LoggerFactory.getLogger("EVENT");
    }

    private static void configureFileAppender(final LoggerContext loggerContext) {
        final String logDir = StoragePaths.getLogDir();
        // Without a writable storage directory, no rolling appender is created, and root is left
        // with none after the reset.
        if (logDir != null) {
            final RollingFileAppender<ILoggingEvent> logRoller = new RollingFileAppender<ILoggingEvent>();
            logRoller.setAppend(true);
            logRoller.setContext(loggerContext);
            logRoller.setFile(logDir + "/log.txt");

            final TimeBasedRollingPolicy<ILoggingEvent> policy = new TimeBasedRollingPolicy<ILoggingEvent>();
            // %d with no format rolls daily, and maxHistory 7 keeps seven archived days.
            policy.setFileNamePattern(logDir + "/log.%d.txt");
            policy.setMaxHistory(7);
            policy.setParent(logRoller);
            policy.setContext(loggerContext);
            // The policy and encoder are started before the appender, which needs both when it
            // starts.
            policy.start();

            logRoller.setRollingPolicy(policy);

            final PatternLayoutEncoder encoder = new PatternLayoutEncoder();
            encoder.setPattern("%date - %logger{10} - [%thread] : %msg%n");
            encoder.setContext(loggerContext);
            encoder.start();
            logRoller.setEncoder(encoder);
            logRoller.start();

            final ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("ROOT");
            logger.setLevel(Level.TRACE);
            logger.addAppender(logRoller);

            StatusPrinter.print(loggerContext);
        }
    }
}
