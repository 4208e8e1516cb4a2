/*
 * A minimal optional holder. The no-argument constructor makes an empty instance and the
 * one-argument constructor rejects null. get throws NoSuchElementException when empty, so check
 * isPresent first.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue2<T>
{
    public final T value;

    public OptionalValue2() {
        this.value = null;
    }

    /**
     *
     * @param value The value to present.
     */
    public OptionalValue2(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    /**
     * @return The value.
     */
    public final T get() {
        final T v = value;
        if (v == null) {
            throw new NoSuchElementException("No value present");
        }
        return v;
    }

    /**
     * @return The presence.
     */
    public final boolean isPresent() {
        return value != null;
    }
}
