package unnamed;

/**
 * Unchecked exception carrying only a message, with no cause.
 */
public final class MessageException3 extends RuntimeException {

    public MessageException3 (String message) {
        super(message);
    }
}
