/*
 * Describes a serializable class for kotlinx.serialization from the element names, descriptors,
 * annotations and optional flags gathered by a builder. The builder's lists are copied into arrays
 * read by index, plus a name-to-index map and a name set for lookups by name. Equality compares
 * serial name, type parameters and each element's descriptor name and kind, and the hash is
 * computed once on first use.
 */
package unnamed

import java.util.HashSet

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

@PublishedApi
internal class PluginGeneratedSerialDescriptor2(serialName: String, kind: SerialKind, elementsCount: Int, typeParameters: List<SerialDescriptor>, builder: SerialElementsBuilder) : SerialDescriptor, NameCache {

    public override val serialName: String = serialName

    public override val kind: SerialKind = kind

    public override val elementsCount: Int = elementsCount

    private val classAnnotations: List<Annotation> = builder.annotations

    private val elementNameSet: HashSet<String> = builder.elementNames.toHashSet()

    private val elementNames: Array<String> = builder.elementNames.toTypedArray()

    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toDescriptorArray()

    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()

    private val elementOptionality: BooleanArray = builder.elementOptional.toBooleanArray()

    /**
     * If a name repeats, toMap keeps the last index for it.
     */
    private val elementIndices: Map<String, Int> = elementNames.withIndex().map { it.value to it.index }.toMap()

    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toDescriptorArray()

    /**
     * Lazy so the hash is computed once, from this descriptor and its type parameters.
     */
    private val hashCodeLazy: Lazy<Int> = lazy {
        ConnectionUtils.descriptorHashCode(this, typeParameterDescriptors)
    }

    public override val serialNames: Set<String> get() = elementNameSet

    public override val isNullable: Boolean get() = false

    public override val isInline: Boolean get() = false

    /**
     * An unknown name yields -3 instead of throwing.
     */
    public override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    /**
     * Index getters throw ArrayIndexOutOfBoundsException for an index outside the stored arrays.
     */
    public override fun getElementName(index: Int): String = elementNames[index]

    public override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    public override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    public override fun isElementOptional(index: Int): Boolean = elementOptionality[index]

    public override val annotations: List<Annotation> get() = classAnnotations

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor2) return false
        if (serialName != other.serialName) return false
        // Type parameter descriptors are compared element by element with their own equals.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Elements match on descriptor serial name and kind only; element names, annotations and
        // optionality are ignored.
        for (index in 0 until elementsCount) {
            if (!(getElementDescriptor(index).serialName == other.getElementDescriptor(index).serialName &&
                        getElementDescriptor(index).kind == other.getElementDescriptor(index).kind))
                return false
        }
        return true
    }

    public override fun hashCode(): Int = hashCodeLazy.value

    /**
     * Example: serial name Point with Int elements x and y gives Point(x: kotlin.Int, y:
     * kotlin.Int).
     */
    public override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") { i -> "${getElementName(i)}: ${getElementDescriptor(i).serialName}" }

}
