package unnamed

/**
 * An immutable set of snapshot ids.
 */
class InvalidIdSet(private val ids: Set<Int> = emptySet()) {
    /** This set with [id] added. */
    fun with(id: Int): InvalidIdSet = if (id in ids) this else InvalidIdSet(ids + id)
}
