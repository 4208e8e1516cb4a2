package unnamed;

/**
 * The log's settings: the lowest level that is logged.
 */
public final class LogSettings {
    public static int minLevel;
}
