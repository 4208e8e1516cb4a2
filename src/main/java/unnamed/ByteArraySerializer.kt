/*
 * Serializes a ByteArrayWrapper as a list of bytes, one inline element per byte. Decoding writes
 * each byte into an UnsignedByteBufferBuilder at its position and advances it, and encoding walks
 * the wrapper's storage.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder as ElementDecoder
import kotlinx.serialization.encoding.CompositeEncoder as ElementEncoder

public object UnsignedByteArraySerializer :
    PrimitiveArraySerializer<Byte, ByteArrayWrapper, UnsignedByteBufferBuilder>(Byte.serializer()) {
    override fun readElement(decoder: ElementDecoder, index: Int, builder: UnsignedByteBufferBuilder, checkIndex: Boolean) {
        val value = decoder.decodeInlineElement(descriptor, index).decodeByte()
        builder.ensureCapacity()
        // ensureCapacity runs before each write so the slot at position is there to take the byte.
        builder.buffer[builder.position++] = value
    }

    override fun ByteArrayWrapper.collectionSize(): Int = storage.size

    override fun ByteArrayWrapper.toBuilder(): UnsignedByteBufferBuilder {
        val builder = UnsignedByteBufferBuilder()
        // The builder takes the wrapper's own array, not a copy, and continues after its last
        // byte: with 4 stored bytes, position starts at 4.
        builder.buffer = storage
        builder.position = storage.size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): ByteArrayWrapper {
        return ByteArrayWrapper(ByteArray(0))
    }

    override fun writeContent(encoder: ElementEncoder, content: ByteArrayWrapper, size: Int) {
        val bytes = content.storage
        for (i in 0 until size) {
            encoder.encodeInlineElement(descriptor, i).encodeByte(bytes[i])
        }
    }
}
