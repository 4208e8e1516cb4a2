package unnamed;

/** Bus event: search started (BaseEventRouter subscribes to it by class). */
public final class SearchStartedEvent {
}
