/*
 * Callback that takes one value of any type and returns nothing.
 */
package unnamed;

public interface ValueConsumer4 {
    void accept(Object value);
}
