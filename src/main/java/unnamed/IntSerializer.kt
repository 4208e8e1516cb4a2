/*
 * Serializes Kotlin Int values by passing them straight to the encoder's and decoder's int
 * operations, under a primitive descriptor named "kotlin.Int" of kind INT.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object IntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveDescriptor("kotlin.Int", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
    override fun deserialize(decoder: Decoder): Int = decoder.decodeInt()
}
