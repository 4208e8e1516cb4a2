/*
 * Unchecked IllegalStateException subtype that only carries a message.
 */
package unnamed;

public final class AppStateException extends IllegalStateException {
    public AppStateException(String s) {
        super(s);
    }
}
