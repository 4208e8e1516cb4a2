/*
 * Snapshot of long keys in ascending order paired with values, where size counts the slots in use.
 * indexOfKey binary-searches those slots and returns the index of the key, or minus one minus the
 * insertion point. append leaves the receiver unchanged and returns a new snapshot holding the
 * non-null entries plus the new one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class LongSparseArray2 {
    public final int size;
    @NotNull
    public final long[] keys;
    @NotNull
    public final Object[] values;

    public LongSparseArray2(int size, @NotNull long[] keys, @NotNull Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    public final int indexOfKey(long key) {
        int high = this.size - 1;
        int low = 0;
        // An empty snapshot returns -1, which is insertion point 0.
        if (high != -1) {
            long[] keys = this.keys;
            if (high != 0) {
                // Example: keys [2, 5, 9] and key 6. mid 1 holds 5, which is less than 6, so low
                // becomes 2. mid 2 holds 9, which is greater, so high becomes 1. The method
                // returns -(2 + 1) = -3, meaning insertion point 2.
                while (low <= high) {
                    int mid = (low + high) >>> 1;
                    long diff = Long.compare(keys[mid], key);
                    if (diff < 0) {
                        low = mid + 1;
                    } else if (diff <= 0) {
                        return mid;
                    } else {
                        high = mid - 1;
                    }
                }
                return -(low + 1);
            } else if (keys[0] == key) {
                return 0;
            } else {
                // With a single key, -1 means the key belongs before it and -2 after it. Example:
                // keys [5] and key 7 give -2.
                return keys[0] > key ? -1 : -2;
            }
        } else {
            return -1;
        }
    }

    // Copies the non-null entries and inserts the new one in key order.
    @NotNull
    public final LongSparseArray2 append(long index, Object data) {
        Object[] values = this.values;
        int current = 0;
        int newCnt = 0;
        // Null values count as removed entries: they are left out of the new size and are never
        // copied.
        for (Object value : values) {
            if (value != null) {
                newCnt++;
            }
        }
        int newSize = newCnt + 1;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        // newSize above 1 means at least one existing entry survives. Otherwise the result holds
        // only the new entry.
        if (newSize > 1) {
            int j = 0;
            long[] keys;
            int size;
            while (true) {
                keys = this.keys;
                size = this.size;
                if (current >= newSize || j >= size) {
                    break;
                }
                long key = keys[j];
                Object value = values[j];
                // Only a strictly larger key stops the scan, so an existing entry with the same
                // key stays and the new entry is placed after it.
                if (key > index) {
                    newKeys[current] = index;
                    newValues[current] = data;
                    current++;
                    break;
                }
                if (value != null) {
                    newKeys[current] = key;
                    newValues[current] = value;
                    current++;
                }
                j++;
            }
            // Reaching size means no larger key was found, so the new entry goes last at slot
            // newCnt.
            if (j == size) {
                newKeys[newCnt] = index;
                newValues[newCnt] = data;
            } else {
                // Copies the surviving entries after the insertion point. Example: keys [1, 4, 8]
                // and append(5, x). The first loop copies 1 and 4, meets 8, puts 5 at slot 2 and
                // stops with j at 2. This loop then copies 8 into slot 3, giving [1, 4, 5, 8].
                while (current < newSize) {
                    long key = keys[j];
                    Object value = values[j];
                    if (value != null) {
                        newKeys[current] = key;
                        newValues[current] = value;
                        current++;
                    }
                    j++;
                }
            }
        } else {
            newKeys[0] = index;
            newValues[0] = data;
        }
        return new LongSparseArray2(newSize, newKeys, newValues);
    }
}
