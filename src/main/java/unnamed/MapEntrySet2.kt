/*
 * Exposes a HashMapBacking's entries as a mutable set view; size, lookups, clearing and iteration
 * go straight to the backing map. Entries cannot be added, but removing one changes the map.
 * removeEntry, removeAll and retainAll first call checkIsMutable.
 */
package unnamed

class MapEntrySet2<K, V>(private val backing: HashMapBacking<K, V>) :
    AbstractEntrySet<MutableMap.MutableEntry<K, V>>(0) {

    override val size: Int
        get() = backing.length

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun containsEntry(element: MutableMap.MutableEntry<K, V>): Boolean =
        backing.containsEntry(element)

    /**
     * Removes the entry only when its key is present (index >= 0) and the stored value equals the
     * entry's value. A matching key with a different value leaves the map unchanged and returns
     * false.
     */
    override fun removeEntry(element: MutableMap.MutableEntry<K, V>): Boolean {
        backing.checkIsMutable()
        val index = backing.findKey(element.key)
        return if (index >= 0 && backing.valuesArray!![index] == element.value) {
            backing.removeEntryAt(index)
            true
        } else {
            false
        }
    }

    override fun clear() = backing.clear()

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        backing.containsAllEntries(elements)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> =
        HashMapBacking.EntriesIterator(backing)

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
