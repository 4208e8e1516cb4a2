package unnamed;

/**
 * A reflective call on a framework or library internal failed.
 */
public class ReflectionException extends RuntimeException {
    public ReflectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
