package unnamed;

/** Bus event: page find (BaseEventRouter subscribes to it by class). */
public final class PageFindEvent {
}
