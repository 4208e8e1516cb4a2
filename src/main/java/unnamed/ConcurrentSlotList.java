/*
 * Keeps a growable list of slots, addressed by index, in an AtomicReferenceArray held by a
 * volatile field. A read past the end gives null instead of failing. A write past the end replaces
 * the array with a larger copy that keeps every existing slot.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

import org.jetbrains.annotations.NotNull;

public final class ConcurrentSlotList<T> {
    @NotNull
    private volatile AtomicReferenceArray<T> array;

    public ConcurrentSlotList(int len) {
        this.array = new AtomicReferenceArray<>(len);
    }

    public final int size() {
        return this.array.length();
    }

    /**
     * The field is read once, so the length check and the read both use the same array; an index
     * at or past the length gives null.
     */
    public final T get(int index) {
        AtomicReferenceArray<T> array = this.array;
        Object value = null;
        if (index < array.length()) {
            value = array.get(index);
        }
        return (T) value;
    }

    public final void set(int index, T value) {
        AtomicReferenceArray<T> array = this.array;
        int length = array.length();
        if (index < length) {
            array.set(index, value);
        } else {
            // Grows to the larger of index + 1 and twice the length: length 4 with index 5 gives
            // 8, length 4 with index 9 gives 10, and an empty array with index 0 gives 1.
            int newLength = index + 1;
            int doubledLength = length * 2;
            if (newLength <= doubledLength) {
                newLength = doubledLength;
            }
            AtomicReferenceArray<T> copy = new AtomicReferenceArray<>(newLength);
            for (int i = 0; i < length; i++) {
                copy.set(i, array.get(i));
            }
            copy.set(index, value);
            this.array = copy;
        }
    }
}
