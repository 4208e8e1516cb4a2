/*
 * Keeps distinct longs in insertion order in a growable array. size counts the live entries, and
 * slots past it hold stale values.
 */
package unnamed

import java.util.Arrays

class LongSet {
    var values: LongArray = LongArray(0)
    var size: Int = 0

    fun add(l: Long) {
        // Duplicates are rejected by a linear scan, so each add costs O(size).
        if (contains(l)) return
        var index = size
        var array = values
        if (index >= array.size) {
            // Capacity at least doubles, for example 0 to 1, 2, 4.
            val ls = Arrays.copyOf(array, maxOf(index + 1, array.size * 2))
            values = ls
        }
        values[index] = l
        if (index >= size) {
            size++
        }
    }

    fun contains(l: Long): Boolean {
        val count = size
        for (i in 0 until count) {
            if (values[i] == l) return true
        }
        return false
    }

    fun removeAt(index: Int) {
        var i = index
        val count = size
        // An index at or beyond size is ignored. Otherwise the later entries shift left by one.
        if (i < count) {
            var k = i
            while (k < count - 1) {
                values[k] = values[k + 1]
                k++
            }
            size--
        }
    }
}
