/*
 * Checked exception offering the three standard constructors: no arguments, a message, or a cause.
 */
package unnamed;

public final class SimpleException extends Exception {
    public SimpleException() {
        super();
    }

    public SimpleException(String message) {
        super(message);
    }

    public SimpleException(Throwable cause) {
        super(cause);
    }
}
