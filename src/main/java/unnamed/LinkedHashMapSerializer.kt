/*
 * Serializes maps as kotlin.collections.LinkedHashMap, so insertion order is kept on both encode
 * and decode. Decoding fills a fresh LinkedHashMap, and the result is that builder itself, with no
 * copy.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class LinkedHashMapSerializer<K, V : Any?>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) :
    MapLikeSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: SerialDescriptor =
        MapLikeDescriptor("kotlin.collections.LinkedHashMap", kSerializer.descriptor, vSerializer.descriptor)

    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()

    /**
     * Each entry counts as two serial elements, a key and a value, so 3 entries give 6.
     */
    override fun LinkedHashMap<K, V>.builderSize(): Int = size * 2

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = entries.iterator()

    override fun Map<K, V>.collectionSize(): Int = size

    override fun Map<K, V>.toBuilder(): LinkedHashMap<K, V> = LinkedHashMap(this)

    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this
}
