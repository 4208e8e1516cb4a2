package unnamed;

/**
 * The supertype of {@link TextException2}, the first commit's other {@code TextException}, which it constructs
 * with a message and an int code (the built {@code TextException} is final and takes only the message).
 */
public class CodedTextException extends AppRuntimeException {
    public final int code;

    public CodedTextException(String message) {
        this(message, 0);
    }

    public CodedTextException(String message, int code) {
        super(message);
        this.code = code;
    }
}
