package unnamed;

/**
 * The static block configures logging once, on first use of this class.
 */
public class LoggerConfig {
    static {
        configure();
    }

    public static bcm getLogger(final String name) {
        return bcn.a(name);
    }

    public static void configure() {
        final vj loggerContext = (vj) bcn.a();
        loggerContext.d();

        configureFileAppender(loggerContext);
        configureEventAppender(loggerContext);
    }

    private static void configureEventAppender(final vj loggerContext) {
        String eventLogFile = StoragePaths.getEventLogFile();
        final yo eventFileAppender = new yo();
        eventFileAppender.b(eventLogFile);
        eventFileAppender.b(true);
        eventFileAppender.a(true);
        eventFileAppender.a(loggerContext);

        final vo encoder = new vo();
        // LogEntryView splits on " - " and " : ", so those separators must stay in step with this
        // pattern.
        encoder.a("%date - %logger{10} - [%thread] : %msg%n");
        encoder.a(loggerContext);
        encoder.f();

        eventFileAppender.a(encoder);
        eventFileAppender.f();

        // Must match the name in getEventLogger.
        final vi logger = (vi) bcn.a("EVENT");
        logger.a(vh.m);
        logger.a(eventFileAppender);
        ahc.b(loggerContext);
    }

    public static bcm getEventLogger() {
        return bcn.a("EVENT");
    }

    /**
     * Skipped entirely when no storage directory is available.
     */
    private static void configureFileAppender(final vj loggerContext) {
        final String logDir = StoragePaths.getLogDir();
        if (logDir != null) {
            final adr logRoller = new adr();
            logRoller.a(true);
            logRoller.a(loggerContext);
            // logDir already ends in '/', giving ".../larkvale//log.txt".
            logRoller.b(logDir + "/log.txt");

            final adx policy = new adx();
            policy.a(logDir + "/log.%d.txt");
            policy.a(7);
            policy.a(logRoller);
            policy.a(loggerContext);
            policy.f();

            logRoller.a(policy);

            final vo encoder = new vo();
            encoder.a("%date - %logger{10} - [%thread] : %msg%n");
            encoder.a(loggerContext);
            encoder.f();
            logRoller.a(encoder);
            logRoller.f();

            final vi logger = (vi) bcn.a("ROOT");
            logger.a(vh.m);
            logger.a(logRoller);

            ahc.b(loggerContext);
        }
    }
}
