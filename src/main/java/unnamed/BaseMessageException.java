package unnamed;

/**
 * An exception with a message and, where one is given, its cause.
 */
public class BaseMessageException extends Exception {

    public BaseMessageException(String message) {
        super(message);
    }

    public BaseMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
