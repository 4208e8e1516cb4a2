/*
 * An unchecked exception that carries both a message and the throwable that caused it.
 */
package unnamed;

public final class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
