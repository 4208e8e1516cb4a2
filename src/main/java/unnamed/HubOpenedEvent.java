package unnamed;

/** Bus event: hub opened (BaseEventRouter subscribes to it by class). */
public final class HubOpenedEvent {
}
