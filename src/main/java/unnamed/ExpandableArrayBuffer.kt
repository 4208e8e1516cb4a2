/*
 * Grows an object array buffer from 16 slots by half again whenever an add would overflow; for
 * example, the 17th add copies into max(17, 24) = 24 slots.
 */
package unnamed

import java.util.Arrays

class ExpandableArrayBuffer<E>(@Suppress("UNUSED_PARAMETER") ignored: Any?) : ObjectArrayBuffer<E>() {
    constructor() : this(null)

    init {
        elements = arrayOfNulls(16)
    }

    override fun add(o: E?) {
        val minCapacity = size + 1
        if (elements.size < minCapacity) {
            val capacity = Math.max(minCapacity, elements.size * 3 / 2)
            elements = Arrays.copyOf(elements, capacity)
        }
        elements[size] = o
        size = size + 1
    }
}
