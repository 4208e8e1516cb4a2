package unnamed;

/**
 * Stand-in for Firebase Performance's log wrapper, which no registry serves: the one shared
 * instance that the performance logger (PerfLogger) writes through.
 */
public final class LogWrapper {
    public static LogWrapper instance;
}
