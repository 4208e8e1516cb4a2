/*
 * Final exception that passes its message and key unchanged to KeyedException.
 */
package unnamed;

public final class NamedKeyException extends KeyedException {
    public NamedKeyException(String message, String key) {
        super(message, key);
    }
}
