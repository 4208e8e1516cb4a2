package unnamed;

/** Bus event: page favicon changed (BaseEventRouter subscribes to it by class). */
public final class PageFaviconChangedEvent {
}
