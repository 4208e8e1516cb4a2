/*
 * AppException subclass that only passes a message, with or without a cause, up to its parent.
 */
package unnamed;

public class WrappedException extends AppException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
