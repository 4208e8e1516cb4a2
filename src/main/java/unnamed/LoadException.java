/*
 * Unchecked exception for load failures, with or without a cause.
 */
package unnamed;

public final class LoadException extends RuntimeException {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
