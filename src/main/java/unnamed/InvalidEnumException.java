package unnamed;

/**
 * Thrown where a switch over an enum meets a value that none of its branches expects.
 */
public final class InvalidEnumException extends IllegalStateException {
    public final int value;

    public InvalidEnumException(int value) {
        super("Unexpected enum value " + value);
        this.value = value;
    }
}
