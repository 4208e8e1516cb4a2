package unnamed;

/** Bus event: tab loaded (BaseEventRouter subscribes to it by class). */
public final class TabLoadedEvent {
}
