/*
 * Growable byte store that starts from the given array; build copies out the first length() bytes,
 * and ensureCapacity reallocates when storage is too small.
 */
package unnamed

internal class ByteArrayBuilder(data: ByteArray) : ByteStorageBase() {
    private var storage: ByteArray = data
    private var size: Int = data.size

    override fun length(): Int = size

    override fun build(): Any {
        return ByteArrayWrapper(storage.copyOf(size))
    }

    override fun ensureCapacity(newCapacity: Int) {
        if (storage.size < newCapacity) {
            // Growth is at least double. With 8 bytes of storage, a request for 10 gives 16, and a
            // request for 20 gives 20.
            val newSize = storage.size*2
            storage = storage.copyOf(
                if (newCapacity < newSize) newSize else newCapacity
            )
        }
    }
}
