package unnamed;

/** Bus event: tab count changed (BaseEventRouter subscribes to it by class). */
public final class TabCountChangedEvent {
}
