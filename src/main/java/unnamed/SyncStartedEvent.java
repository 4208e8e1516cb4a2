package unnamed;

/** Bus event: sync started (BaseEventRouter subscribes to it by class). */
public final class SyncStartedEvent {
}
