/*
 * Pairs a value with an int index in two final fields.
 */
package unnamed;

public final class Pair2<T> {

    public final T value;
    public final int index;

    public Pair2(T value, int index) {
        this.value = value;
        this.index = index;
    }
}
