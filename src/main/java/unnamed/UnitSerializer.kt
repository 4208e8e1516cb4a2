/*
 * Serializes any value as an empty structure and deserializes by returning objectInstance, which
 * is typed Unit, cast to T. The descriptor is built lazily by ObjectDescriptorProvider in
 * PUBLICATION mode, so concurrent first reads may build it more than once but all see one stored
 * value.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class UnitSerializer<T : Any>(val objectInstance: Unit) :
    KSerializer<T> {

    val annotations: List<Annotation> = emptyList()

    val descriptorHolder: Lazy<SerialDescriptor> =
        lazy(LazyThreadSafetyMode.PUBLICATION, ObjectDescriptorProvider(this, 0))

    override val descriptor: SerialDescriptor
        get() = descriptorHolder.value

    override fun deserialize(decoder: Decoder): T {
        val serialDescriptor = descriptor
        val composite = decoder.beginStructure(serialDescriptor)
        val index = composite.decodeElementIndex(descriptor)
        // -1 means that no element is left to read
        if (index != -1) {
            // Any field in the input is rejected, since this value's encoded form has no elements.
            throw SerializationException("Unexpected index $index")
        }
        composite.endStructure(serialDescriptor)
        @Suppress("UNCHECKED_CAST")
        return objectInstance as T
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
