/*
 * Serializes HashSet collections through CollectionSerializerBase: decoding fills a fresh or
 * copied HashSet one element at a time, and that same set is returned as the result without
 * another copy.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

internal class HashSetSerializer<E>(eSerializer: KSerializer<E>) : CollectionSerializerBase<E, HashSet<E>>(eSerializer) {
    override val descriptor: SerialDescriptor = HashSetDescriptor(eSerializer.descriptor)
    override fun builder(): HashSet<E> = HashSet()
    override fun builderSize(hashSet: HashSet<E>): Int = hashSet.size
    override fun toBuilder(hashSet: HashSet<E>): HashSet<E> = HashSet(hashSet)
    override fun toResult(hashSet: HashSet<E>): HashSet<E> = hashSet
    /**
     * The index is ignored because a set keeps no order, and add simply drops a duplicate element.
     */
    override fun insert(index: Int, hashSet: HashSet<E>, element: E) {
        hashSet.add(element)
    }
}
