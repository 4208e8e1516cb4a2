package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.listSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of an array of primitives [A] with elements [E], built up in a [B]: the array is
 * written as a collection of its elements and read back element by element into the builder.
 */
abstract class PrimitiveArraySerializer<E, A, B : PrimitiveArrayBuilder<A>>(elementSerializer: KSerializer<E>) :
    KSerializer<A> {
    override val descriptor: SerialDescriptor = listSerialDescriptor(elementSerializer.descriptor)

    abstract fun A.collectionSize(): Int

    abstract fun A.toBuilder(): B

    abstract fun empty(): A

    abstract fun readElement(decoder: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean)

    abstract fun writeContent(encoder: CompositeEncoder, content: A, size: Int)

    override fun serialize(encoder: Encoder, value: A) {
        val size = value.collectionSize()
        val composite = encoder.beginCollection(descriptor, size)
        writeContent(composite, value, size)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): A {
        val builder = empty().toBuilder()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            builder.ensureCapacity(size)
            for (index in 0 until size) {
                readElement(composite, index, builder, false)
            }
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(composite, index, builder, true)
            }
        }
        composite.endStructure(descriptor)
        return builder.build()
    }
}

/** A growing buffer of primitives: [position] is the count written so far. */
abstract class PrimitiveArrayBuilder<A> {
    abstract var position: Int

    abstract fun ensureCapacity(requiredCapacity: Int = position + 1)

    abstract fun build(): A
}
