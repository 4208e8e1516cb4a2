package unnamed;

/** Bus event: navigation finished (BaseEventRouter subscribes to it by class). */
public final class NavigationFinishedEvent {
}
