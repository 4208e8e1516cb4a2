/*
 * Wraps a non-null serializer to handle nullable values. The descriptor is the wrapped one marked
 * nullable. Decoding checks a not-null mark before delegating, and encoding writes either the mark
 * and value or a null. Two instances are equal when they wrap equal serializers.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer<T : Any>(private val serializer: KSerializer<T>) :
    KSerializer<T?> {
    override val descriptor: SerialDescriptor = serializer.descriptor.nullable

    /**
     * When decodeNotNullMark is false, no value is read and null is returned.
     */
    override fun deserialize(decoder: Decoder): T? =
        if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null

    override fun serialize(encoder: Encoder, value: T?) {
        // Non-null values go through the wrapped serializer; null is written with encoder.encodeNull().
        if (value != null) {
            encoder.encodeNotNullMark()
            encoder.encodeSerializableValue(serializer, value)
        } else {
            encoder.encodeNull()
        }
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // The class check ignores the type argument, so only the wrapped serializers decide
            // equality, matching hashCode.
            other == null || NullableSerializer::class != other::class -> false
            else -> serializer == (other as NullableSerializer<*>).serializer
        }
    }

    override fun hashCode(): Int = serializer.hashCode()
}
