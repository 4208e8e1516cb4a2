package unnamed

/** An unsigned byte array: the bytes are kept as they are in [storage]. */
class ByteArrayWrapper(@JvmField val storage: ByteArray)

class UnsignedByteBufferBuilder : PrimitiveArrayBuilder<ByteArrayWrapper>() {
    var buffer: ByteArray = ByteArray(0)
    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): ByteArrayWrapper = ByteArrayWrapper(buffer.copyOf(position))
}

class ShortArrayBuilder : PrimitiveArrayBuilder<ShortArray>() {
    var buffer: ShortArray = ShortArray(0)
    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): ShortArray = buffer.copyOf(position)
}

class DoubleBufferBuilder : PrimitiveArrayBuilder<DoubleArray>() {
    var buffer: DoubleArray = DoubleArray(0)
    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): DoubleArray = buffer.copyOf(position)
}

class CharArrayBuilder : PrimitiveArrayBuilder<CharArray>() {
    var buffer: CharArray = CharArray(0)
    override var position: Int = 0

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) buffer = buffer.copyOf(maxOf(requiredCapacity, buffer.size * 2))
    }

    override fun build(): CharArray = buffer.copyOf(position)
}
