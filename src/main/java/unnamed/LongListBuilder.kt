/*
 * Buffers longs in a growable LongArray, whose storage must be assigned before use, and builds a
 * ULongArray copy of only the first size entries.
 */
package unnamed

class LongListBuilder : ByteStorageBase() {
    lateinit var storage: LongArray
    var size: Int = 0

    override fun build(): Any {
        val array = this.storage.copyOf(this.size)
        return array.asULongArray()
    }

    override fun ensureCapacity(requiredSize: Int) {
        val storage = this.storage
        if (storage.size < requiredSize) {
            // Doubles capacity, or jumps straight to requiredSize when that is larger: capacity 4
            // needing 6 grows to 8, and needing 10 grows to 10.
            val capacity = storage.size * 2
            this.storage = storage.copyOf(if (requiredSize >= capacity) requiredSize else capacity)
        }
    }

    override fun currentSize(): Int {
        return this.size
    }
}
