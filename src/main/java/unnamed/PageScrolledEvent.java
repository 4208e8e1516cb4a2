package unnamed;

/** Bus event: page scrolled (BaseEventRouter subscribes to it by class). */
public final class PageScrolledEvent {
}
