/*
 * Serializes and deserializes values whose concrete serializer is chosen at runtime. Both
 * directions look up a contextual serializer for serializableClass and the type-argument
 * serializers in the coder's serializers module, then fall back to defaultSerializer, and go to
 * SerializerErrors.serializerNotRegistered when neither exists. The descriptor stays fixed as a
 * contextual kind wrapped together with the class reference.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ContextualTypeSerializer<T>(
    val serializableClass: KClassRef,
    val defaultSerializer: KSerializer<T>?,
    typeArgumentsSerializers: Array<KSerializer<*>>
) : KSerializer<T> {

    /**
     * Passed to every module lookup, so the contextual serializer is chosen per generic
     * parameterization.
     */
    val typeArgumentSerializers: List<KSerializer<*>> = typeArgumentsSerializers.asList()

    override val descriptor: SerialDescriptor = ContextDescriptor(
        DescriptorBuilders.build(
            "kotlinx.serialization.ContextualSerializer",
            SerialKinds.Contextual,
            emptyArray(),
            ContextualDescriptorBuilder(this, 1)
        ),
        serializableClass
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        // The module's registration wins over defaultSerializer; the default is used only when the
        // lookup returns null.
        val serializer = decoder.serializersModule.getContextual(serializableClass, typeArgumentSerializers) ?: defaultSerializer
        ?: SerializerErrors.serializerNotRegistered(serializableClass)
        return decoder.A(serializer) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: T) {
        val serializer = encoder.serializersModule.getContextual(serializableClass, typeArgumentSerializers) ?: defaultSerializer
        ?: SerializerErrors.serializerNotRegistered(serializableClass)
        encoder.n(serializer as KSerializer<T>, value)
    }
}
