package unnamed;

/** The text given to a DataParser does not describe an object of its kind. */
public final class DataParseException extends Exception {
    public DataParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public DataParseException(String message) {
        super(message);
    }
}
