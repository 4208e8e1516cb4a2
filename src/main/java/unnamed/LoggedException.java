package unnamed;

/**
 * An exception made only to be sent to the crash reports with its message and stack, without
 * ending the app.
 */
public class LoggedException extends RuntimeException {
    public LoggedException(String message) {
        super(message);
    }
}
