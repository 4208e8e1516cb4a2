package unnamed

/** A value a snapshot observer has read, with the snapshot id it was read in. */
class ObservedItem(val value: Any?, val snapshotId: Long)
