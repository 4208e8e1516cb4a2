/*
 * Identifies a cache entry by type, optional key and kind; equality needs all three to match, and
 * hashCode mixes the same fields, with a null key hashing as 0.
 */
package unnamed

class CacheKey(
    val type: CacheType,
    val key: String?,
    val kind: CacheKind
) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is CacheKey) {
            return type == other.type && key == other.key && kind == other.kind
        }
        return false
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (key?.hashCode() ?: 0)
        result = 31 * result + kind.hashCode()
        return result
    }
}
