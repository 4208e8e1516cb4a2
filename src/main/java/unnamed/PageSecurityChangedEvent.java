package unnamed;

/** Bus event: page security changed (BaseEventRouter subscribes to it by class). */
public final class PageSecurityChangedEvent {
}
