package unnamed;

/** Bus event: page title changed (BaseEventRouter subscribes to it by class). */
public final class PageTitleChangedEvent {
}
