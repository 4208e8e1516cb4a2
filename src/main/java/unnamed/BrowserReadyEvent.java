package unnamed;

/** Bus event: browser ready (BaseEventRouter subscribes to it by class). */
public final class BrowserReadyEvent {
}
