/*
 * Plugin-style serial descriptor with a single element that always reports itself as inline.
 * Equality is structural rather than by identity. Two instances are equal when serial name, inline
 * flag and type parameter descriptors match, and each element descriptor has the same serial name
 * and kind. Element names and annotations are not compared.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class GeneratedSerialDescriptor
    (name: String, generatedSerializer: GeneratedSerializer<*>) :
    PluginGeneratedSerialDescriptor(
        name,
        generatedSerializer, 1
    ) {
    // Marks the descriptor as describing an inline (value) class that wraps its single element.
    override val isInline: Boolean = true
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is GeneratedSerialDescriptor) {
                if (serialName == other.serialName) {
                    if (isInline == other.isInline) {
                        if (typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) {
                            // Counts must match before the loop, so getElementDescriptor(i) stays
                            // in range on both sides.
                            val count = other.elementsCount
                            if (elementsCount == count) {
                                for (i in 0 until count) {
                                    if (!(getElementDescriptor(i).serialName == other.getElementDescriptor(
                                            i
                                        ).serialName)
                                        || getElementDescriptor(i).kind != other.getElementDescriptor(
                                            i
                                        ).kind
                                    ) {
                                        return false
                                    }
                                }
                                return true
                            }
                        }
                    }
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Scales the base class hash by 31; for example, a base hash of 2 gives 62.
        return (super.hashCode() * 31)
    }
}
