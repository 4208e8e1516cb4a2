package unnamed

/**
 * A snapshot that a snapshot-opening function returns; [WrappedFunction1] records its id as open.
 */
abstract class SnapshotState {
    abstract val id: Int
}
