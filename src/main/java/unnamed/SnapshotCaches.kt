package unnamed

/** Per-thread caches used while snapshots are observed. */
object SnapshotCaches {
    /** The list of observed items each thread reuses. */
    @JvmField
    val listCache = ThreadLocal<SnapshotList<ObservedItem>>()
}
