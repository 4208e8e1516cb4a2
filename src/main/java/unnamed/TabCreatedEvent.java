package unnamed;

/** Bus event: tab created (BaseEventRouter subscribes to it by class). */
public final class TabCreatedEvent {
}
