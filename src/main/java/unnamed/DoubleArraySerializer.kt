/*
 * Serializes a DoubleArray as a list of double elements. Decoding goes into a DoubleBufferBuilder
 * that is asked for capacity before every write, and encoding reads straight from the array.
 */
package unnamed

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder as ElementDecoder
import kotlinx.serialization.encoding.CompositeEncoder as ElementEncoder

public object DoubleArraySerializer :
    PrimitiveArraySerializer<Double, DoubleArray, DoubleBufferBuilder>(Double.serializer()) {
    override fun readElement(decoder: ElementDecoder, index: Int, builder: DoubleBufferBuilder, checkIndex: Boolean) {
        val value = decoder.decodeDoubleElement(descriptor, index)
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }

    override fun DoubleArray.collectionSize(): Int = size
    override fun DoubleArray.toBuilder(): DoubleBufferBuilder {
        val builder = DoubleBufferBuilder()
        // The builder reuses this array rather than copying it, and position is set to its size so
        // new elements append after the existing ones.
        builder.buffer = this
        builder.position = size
        builder.ensureCapacity(10)
        return builder
    }
    override fun empty(): DoubleArray = doubleArrayOf()
    override fun writeContent(encoder: ElementEncoder, content: DoubleArray, size: Int) {
        // Only the first size elements are written, even if the array is longer.
        for (i in 0 until size) {
            encoder.encodeDoubleElement(descriptor, i, content[i])
        }
    }
}
