package unnamed;

/**
 * An error that is logged through the error reporter rather than thrown, optionally with its cause.
 */
public class ReportedException extends LoggedException {
    public ReportedException(String message) {
        super(message);
    }

    public ReportedException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
