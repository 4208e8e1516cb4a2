/*
 * MessageException subclass that only forwards a message and cause to its parent.
 */
package unnamed;

public final class WrappedException4 extends MessageException {
    public WrappedException4(String message, Throwable cause) {
        super(message, cause);
    }
}
