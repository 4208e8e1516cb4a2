/*
 * A serializable mutable box for one value; toString gives the value's text, or "null" when the
 * box is empty.
 */
package unnamed;

import java.io.Serializable;

public final class SeekCancelHolder<T> implements Serializable {
    public T value;

    public SeekCancelHolder(){}

    @Override
    public final String toString() {
        return String.valueOf(value);
    }
}
