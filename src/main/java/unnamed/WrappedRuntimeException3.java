/*
 * Unchecked exception that carries a message and a causing throwable.
 */
package unnamed;

public final class WrappedRuntimeException3 extends RuntimeException {
    public WrappedRuntimeException3(String message, Throwable cause) {
        super(message, cause);
    }
}
