/*
 * An immutable pair of strings; the constructor takes the key first, then the value.
 */
package unnamed;

public final class StringPair {
    public final String value;
    public final String key;
    public StringPair(String  key, String  inValue){
        this.key = key;
        this.value = inValue;
    }
}
