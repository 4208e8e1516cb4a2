package unnamed;

/**
 * The state of a sync source.
 */
public final class SyncState {
}
