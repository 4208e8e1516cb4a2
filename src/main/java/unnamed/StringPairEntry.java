/*
 * Exception type carrying a key and a value, both passed straight to TypedException.
 */
package unnamed;

public final class StringPairEntry extends TypedException {
    public StringPairEntry(String key, String value) {
        super(key, value);
    }
}
