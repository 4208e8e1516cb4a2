package unnamed;

/**
 * Posted on the event bus when the app's locale changes.
 */
public final class LocaleChangedEvent {
}
