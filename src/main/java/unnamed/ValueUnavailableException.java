package unnamed;

/**
 * Thrown by a provider that has no value to give; the message says why.
 */
public final class ValueUnavailableException extends IllegalStateException {
    public ValueUnavailableException(String message) {
        super(message);
    }
}
