package unnamed;

/**
 * Passes both strings unchanged to KeyedException and adds no state of its own.
 */
public final class NamedKeyException extends KeyedException {
    public NamedKeyException(String str, String str2) {
        super(str, str2);
    }
}
