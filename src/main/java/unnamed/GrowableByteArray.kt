/*
 * Byte buffer that keeps a separate used size and grows by doubling.
 */
package unnamed

class GrowableByteArray : ArrayStorageBase<ByteArray>() {
    lateinit var bytes: ByteArray

    @JvmField
    var size: Int = 0

    /**
     * bytes must be set first. An 8-byte array grows to 16 for minCapacity 10, and to exactly 20
     * for minCapacity 20.
     */
    public override fun ensureCapacity(minCapacity: Int) {
        val oldBytes = bytes
        if (oldBytes.size < minCapacity) {
            val newBytes = ByteArray((oldBytes.size * 2).let { if (minCapacity >= it) minCapacity else it })
            bytes.copyInto(newBytes)
            bytes = newBytes
        }
    }

    public override fun size(): Int {
        return size
    }

    override fun toByteArray(): ByteArray {
        return bytes.copyOf(size)
    }
}
