/*
 * A ValueSource whose current value can be read through getValue.
 */
package unnamed;

public interface ReadOnlyValue<T> extends ValueSource<T> {
    T getValue();
}
