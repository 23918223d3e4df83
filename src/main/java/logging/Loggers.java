package logging;

/**
 * Holder of the shared {@link Logger} for Java callers that take it as {@code Loggers.logger}.
 */
public final class Loggers {
    public static final Logger logger = Logger.logger;

    private Loggers() {
    }
}
