/*
 * Describes a primitive serial kind under a given serial name for kotlinx.serialization. The
 * descriptor is never nullable or inline, has no annotations, and reports zero elements. Because
 * it has no elements, every element lookup throws IllegalStateException, so callers must check
 * elementsCount or kind before indexing. toString shows only the serial name.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@OptIn(kotlinx.serialization.SealedSerializationApi::class)
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) :
    SerialDescriptor {
    override val isNullable: Boolean
        get() = false

    /**
     * Any name or index throws here, since there is no element to resolve.
     */
    override fun getElementIndex(name: String): Int = throw IllegalStateException("Primitive descriptor does not have elements")
    override fun getElementName(index: Int): String = throw IllegalStateException("Primitive descriptor does not have elements")
    override fun getElementAnnotations(index: Int): List<Annotation> = throw IllegalStateException("Primitive descriptor does not have elements")
    override fun getElementDescriptor(index: Int): SerialDescriptor = throw IllegalStateException("Primitive descriptor does not have elements")
    override fun isElementOptional(index: Int): Boolean = throw IllegalStateException("Primitive descriptor does not have elements")

    override val elementsCount: Int
        get() = 0

    override val annotations: List<Annotation>
        get() = listOf()

    override val isInline: Boolean
        get() = false

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
