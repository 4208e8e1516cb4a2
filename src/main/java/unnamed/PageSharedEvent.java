package unnamed;

/** Bus event: page shared (BaseEventRouter subscribes to it by class). */
public final class PageSharedEvent {
}
