package unnamed;

/**
 * Source of a logged message; its class name also names the logger.
 */
public enum LogSource {
    OSP
}
