package unnamed;

/** Bus event: tab moved (BaseEventRouter subscribes to it by class). */
public final class TabMovedEvent {
}
