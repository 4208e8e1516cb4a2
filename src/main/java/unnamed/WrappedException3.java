/*
 * Unchecked exception that only wraps a given throwable as its cause.
 */
package unnamed;

public final class WrappedException3 extends RuntimeException {

    public WrappedException3(final Throwable cause) {
        super(cause);
    }
}
