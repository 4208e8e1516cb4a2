package unnamed;

/** Bus event: page load progress (BaseEventRouter subscribes to it by class). */
public final class PageLoadProgressEvent {
}
