package unnamed;

/**
 * Posted on the event bus when a sync round finishes.
 */
public final class SyncEvent {
}
