/*
 * Serializes CharArray with kotlinx.serialization on a primitive array base. Decoding appends each
 * char into a growable builder, and encoding writes the first size chars as indexed elements.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

class CharArraySerializer(serializer: KSerializer<Char>) :
    PrimitiveArraySerializer<Char, CharArray, CharArrayBuilder>(serializer) {

    override fun CharArray.collectionSize(): Int {
        return size
    }

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: CharArrayBuilder, checkIndex: Boolean) {
        val element = decoder.decodeCharElement(descriptor, index)
        builder.ensureCapacity()
        // Capacity is ensured before the write, then position advances by one. For example, at
        // position 3 the char goes into slot 3 and position becomes 4.
        builder.buffer[builder.position++] = element
    }

    override fun CharArray.toBuilder(): CharArrayBuilder {
        val builder = CharArrayBuilder()
        builder.buffer = this
        // The builder reuses the existing array with position at its end, so decoded elements are
        // appended after the current contents.
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }

    override fun empty(): CharArray {
        return CharArray(0)
    }

    override fun writeContent(encoder: CompositeEncoder, content: CharArray, size: Int) {
        // Only the first size chars are written, even when the array is longer.
        for (i in 0 until size) {
            encoder.encodeCharElement(descriptor, i, content[i])
        }
    }

    companion object {
        /**
         * Shared instance built on the standard Char serializer.
         */
        @JvmField
        val INSTANCE = CharArraySerializer(Char.serializer())
    }
}
