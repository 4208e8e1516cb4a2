package unnamed;

/** Bus event: page url changed (BaseEventRouter subscribes to it by class). */
public final class PageUrlChangedEvent {
}
