package unnamed;

/** Bus event: page translated (BaseEventRouter subscribes to it by class). */
public final class PageTranslatedEvent {
}
