/*
 * A sorted-array map: hashes holds one key hash per entry, and keyValues interleaves entries, with
 * the key at slot 2i and the value at slot 2i+1. Lookups binary-search hashes, then scan the run
 * of equal hashes for the exact key. equals, hashCode and toString walk the first size entries
 * through that same slot layout.
 */
package unnamed

class CompactHashMap<K, V>(capacity: Int) {

    val hashes = ArrayHelpers.EMPTY_INTS

    val keyValues = ArrayHelpers.EMPTY_OBJECTS

    val size = 0

    constructor() : this(0)

    /**
     * A hit returns the entry index. A miss returns a negative code, either from the search or as
     * end.inv(). Binary search needs hashes sorted ascending.
     */
    fun indexOf(hash: Int, value: Any): Int {
        if (size == 0) {
            return -1
        }
        // The search may land anywhere inside a run of equal hashes, so both directions are
        // scanned below.
        val start: Int = ArrayHelpers.binarySearch(size, hash, hashes)
        if (start < 0) {
            return start
        }
        if (value == keyValues[start shl 1]) {
            return start
        }
        var end = start + 1
        while (end < size && hashes[end] == hash) {
            if (value == keyValues[end shl 1]) {
                return end
            }
            end++
        }
        var i = start - 1
        while (i >= 0 && hashes[i] == hash) {
            if (value == keyValues[i shl 1]) {
                return i
            }
            i--
        }
        // end.inv() is -(end + 1) and marks the slot just past the equal-hash run. For example, a
        // run at indexes 3..5 with no matching key gives end = 6 and returns -7.
        return end.inv()
    }

    /**
     * This is indexOf specialised for a null key, which is stored under hash 0. Keys that really
     * hash to 0 share that run, so a slot only counts when its key is null.
     */
    fun indexOfNull(): Int {
        if (size == 0) {
            return -1
        }
        val start: Int = ArrayHelpers.binarySearch(size, 0, hashes)
        if (start < 0) {
            return start
        }
        if (keyValues[start shl 1] == null) {
            return start
        }
        var end = start + 1
        while (end < size && hashes[end] == 0) {
            if (keyValues[end shl 1] == null) {
                return end
            }
            end++
        }
        var i = start - 1
        while (i >= 0 && hashes[i] == 0) {
            if (keyValues[i shl 1] == null) {
                return i
            }
            i--
        }
        return end.inv()
    }

    /**
     * It accepts another CompactHashMap or any Map. Both must hold the same entry count and
     * matching key/value pairs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        try {
            if (other is CompactHashMap<*, *>) {
                val otherMap: CompactHashMap<K, V> = other as CompactHashMap<K, V>
                if (size != otherMap.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key: K = keyValues[i shl 1] as K
                    val value = keyValues[(i shl 1) + 1] as V
                    val index = if (key == null) otherMap.indexOfNull() else otherMap.indexOf(
                        key.hashCode(),
                        key
                    )
                    val otherValue: V? = if (index >= 0) {
                        otherMap.keyValues[(index shl 1) + 1] as V
                    } else {
                        null
                    }
                    // A null value only matches when the other side also maps the key, so a
                    // missing key is not read as a null value.
                    if (value == null) {
                        if (otherValue != null || (if (key == null) otherMap.indexOfNull() else otherMap.indexOf(
                                key.hashCode(),
                                key
                            )) < 0
                        ) {
                            return false
                        }
                    } else if (value != otherValue) {
                        return false
                    }
                }
                return true
            } else if (other is Map<*, *>) {
                val map = other as Map<Any?, V>
                if (size != map.size) {
                    return false
                }
                for (i in 0 until size) {
                    val key = keyValues[i shl 1] as K
                    val value = keyValues[(i shl 1) + 1] as V
                    val otherValue = map[key]
                    if (value == null) {
                        if (otherValue != null || !map.containsKey(key)) {
                            return false
                        }
                    } else if (value != otherValue) {
                        return false
                    }
                }
                return true
            }
        } catch (e: NullPointerException) {
            return false
        } catch (e2: ClassCastException) {
            return false
        }
        return false
    }

    /**
     * The hash sums each entry's value hash XOR its stored key hash, so entry order does not
     * matter. s steps over the odd value slots. For example, value hash 5 with key hash 3 adds 5
     * xor 3 = 6.
     */
    override fun hashCode(): Int {
        var hash = 0
        var s = 1
        for (i in 0 until size) {
            hash += (keyValues[s]?.hashCode() ?: 0) xor hashes[i]
            s += 2
        }
        return hash
    }

    override fun toString(): String {
        if (size <= 0) {
            return "{}"
        }
        // The builder starts at roughly 28 chars per entry.
        val stringBuilder = java.lang.StringBuilder(size * 28)
        stringBuilder.append('{')
        for (i in 0 until size) {
            if (i > 0) {
                stringBuilder.append(", ")
            }
            val s = i shl 1
            val key = keyValues[s]
            // A map that contains itself prints "(this Map)" in place of recursing forever.
            if (key !== this) {
                stringBuilder.append(key)
            } else {
                stringBuilder.append("(this Map)")
            }
            stringBuilder.append('=')
            val value = keyValues[s + 1]
            if (value !== this) {
                stringBuilder.append(value)
            } else {
                stringBuilder.append("(this Map)")
            }
        }
        stringBuilder.append('}')
        return stringBuilder.toString()
    }
}
