/*
 * Read-only map entry whose equality and hash follow the Map.Entry contract, so it matches
 * standard map entries with the same key and value.
 */
package unnamed

open class ReadOnlyEntry<K, V>(
    final override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    final override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    final override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    final override fun toString(): String {
        return "$key=$value"
    }
}
