package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer of a collection [C] of [E] that is its own builder (HashSetSerializer): written as a
 * list of its elements, read back element by element through [insert].
 */
abstract class CollectionSerializerBase<E, C : Collection<E>>(private val elementSerializer: KSerializer<E>) :
    KSerializer<C> {
    abstract fun builder(): C

    abstract fun builderSize(hashSet: C): Int

    abstract fun toBuilder(hashSet: C): C

    abstract fun toResult(hashSet: C): C

    abstract fun insert(index: Int, hashSet: C, element: E)

    override fun serialize(encoder: Encoder, value: C) {
        val composite = encoder.beginCollection(descriptor, value.size)
        value.forEachIndexed { index, element -> composite.encodeSerializableElement(descriptor, index, elementSerializer, element) }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): C {
        val builder = builder()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            for (index in 0 until size) {
                insert(index, builder, composite.decodeSerializableElement(descriptor, index, elementSerializer))
            }
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                insert(index, builder, composite.decodeSerializableElement(descriptor, index, elementSerializer))
            }
        }
        composite.endStructure(descriptor)
        return toResult(builder)
    }
}

/** The descriptor of a list-like collection of [elementDescriptor] (its serial name given by the subclass). */
@OptIn(SealedSerializationApi::class)
abstract class CollectionSerializerBase2(@JvmField val elementDescriptor: SerialDescriptor) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.LIST
    override val elementsCount: Int get() = 1

    override fun getElementName(index: Int): String = index.toString()

    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid list index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return elementDescriptor
    }

    override fun equals(other: Any?): Boolean =
        other is CollectionSerializerBase2 && elementDescriptor == other.elementDescriptor && serialName == other.serialName

    override fun hashCode(): Int = elementDescriptor.hashCode() * 31 + serialName.hashCode()

    override fun toString(): String = "$serialName($elementDescriptor)"
}

class HashSetDescriptor(elementDescriptor: SerialDescriptor) : CollectionSerializerBase2(elementDescriptor) {
    override val serialName: String get() = "kotlin.collections.HashSet"
}

/**
 * Serializer of a map [C] with keys [K] and values [V], read into a mutable [B]: written as a flat
 * list key, value, key, value ...
 */
abstract class MapLikeSerializer<K, V, C, B : MutableMap<K, V>>(
    private val keySerializer: KSerializer<K>,
    private val valueSerializer: KSerializer<V>,
) : KSerializer<C> {
    abstract fun builder(): B

    abstract fun B.builderSize(): Int

    abstract fun C.collectionIterator(): Iterator<Map.Entry<K, V>>

    abstract fun C.collectionSize(): Int

    abstract fun C.toBuilder(): B

    abstract fun B.toResult(): C

    override fun serialize(encoder: Encoder, value: C) {
        val composite = encoder.beginCollection(descriptor, value.collectionSize())
        var index = 0
        for ((key, entryValue) in value.collectionIterator()) {
            composite.encodeSerializableElement(descriptor, index++, keySerializer, key)
            composite.encodeSerializableElement(descriptor, index++, valueSerializer, entryValue)
        }
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): C {
        val builder = builder()
        val composite = decoder.beginStructure(descriptor)
        if (composite.decodeSequentially()) {
            val size = composite.decodeCollectionSize(descriptor)
            for (pair in 0 until size) {
                readEntry(composite, pair * 2, builder, false)
            }
        } else {
            while (true) {
                val index = composite.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readEntry(composite, index, builder, true)
            }
        }
        composite.endStructure(descriptor)
        return builder.toResult()
    }

    private fun readEntry(composite: CompositeDecoder, index: Int, builder: B, checkIndex: Boolean) {
        val key = composite.decodeSerializableElement(descriptor, index, keySerializer)
        val valueIndex = if (checkIndex) composite.decodeElementIndex(descriptor) else index + 1
        require(valueIndex == index + 1) { "Value must follow key in a map, index for key: $index, returned index for value: $valueIndex" }
        builder[key] = composite.decodeSerializableElement(descriptor, valueIndex, valueSerializer)
    }
}

/** The descriptor of a map: elements alternate between the key and the value descriptor. */
@OptIn(SealedSerializationApi::class)
open class MapLikeDescriptor(
    override val serialName: String,
    @JvmField val keyDescriptor: SerialDescriptor,
    @JvmField val valueDescriptor: SerialDescriptor,
) : SerialDescriptor {
    override val kind: SerialKind get() = StructureKind.MAP
    override val elementsCount: Int get() = 2

    override fun getElementName(index: Int): String = index.toString()

    override fun getElementIndex(name: String): Int =
        name.toIntOrNull() ?: throw IllegalArgumentException("$name is not a valid map index")

    override fun isElementOptional(index: Int): Boolean {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return false
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        require(index >= 0) { "Illegal index $index, $serialName expects only non-negative indices" }
        return if (index % 2 == 0) keyDescriptor else valueDescriptor
    }

    override fun equals(other: Any?): Boolean =
        other is MapLikeDescriptor && serialName == other.serialName &&
            keyDescriptor == other.keyDescriptor && valueDescriptor == other.valueDescriptor

    override fun hashCode(): Int = (serialName.hashCode() * 31 + keyDescriptor.hashCode()) * 31 + valueDescriptor.hashCode()

    override fun toString(): String = "$serialName($keyDescriptor, $valueDescriptor)"
}
