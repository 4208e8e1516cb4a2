package unnamed

/**
 * The global snapshot state: the ids of the open snapshots, replaced under [lock].
 */
object SnapshotGlobals {
    val lock = Any()

    var openIds = InvalidIdSet()
}
