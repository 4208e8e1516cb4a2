/*
 * Serializes ShortArray with kotlinx.serialization. Decoding appends each element to a
 * ShortArrayBuilder, and encoding writes elements one by one with their indexes.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(Short.serializer()) {
    override fun ShortArray.collectionSize(): Int = size

    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: ShortArrayBuilder,
        checkIndex: Boolean
    ) {
        val element = decoder.decodeShortElement(descriptor, index)
        // Capacity is ensured before the write, and position moves past the stored element.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = element
    }

    /**
     * Reuses the existing array as the buffer with position at its size, so new elements are
     * appended after the current ones.
     */
    override fun ShortArray.toBuilder(): ShortArrayBuilder = ShortArrayBuilder().also { builder ->
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
    }

    override fun empty(): ShortArray = ShortArray(0)

    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        // Writes only the first size elements of content.
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i])
    }
}
