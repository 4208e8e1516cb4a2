/*
 * An exception that adds no state; both constructors pass straight to BaseMessageException.
 */
package unnamed;

public final class MessageException2 extends BaseMessageException {
    public MessageException2(String msg) {
        super(msg);
    }

    public MessageException2(String msg, Throwable t) {
        super(msg, t);
    }
}
