package unnamed

/** A fixed list over an array, shared by the observers of a snapshot. */
class SnapshotList<T>(val items: Array<T>) : AbstractList<T>() {
    override val size: Int
        get() = items.size

    override fun get(index: Int): T = items[index]
}
