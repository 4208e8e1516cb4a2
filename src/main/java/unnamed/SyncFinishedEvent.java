package unnamed;

/** Bus event: sync finished (BaseEventRouter subscribes to it by class). */
public final class SyncFinishedEvent {
}
