package unnamed;

/** Bus event: navigation started (BaseEventRouter subscribes to it by class). */
public final class NavigationStartedEvent {
}
