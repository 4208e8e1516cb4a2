package unnamed;

/**
 * An exception about a key, with its message.
 */
public class KeyedException extends Exception {

    public final String key;

    public KeyedException(String message, String key) {
        super(message);
        this.key = key;
    }
}
