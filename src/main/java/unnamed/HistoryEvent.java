package unnamed;

/**
 * Posted on the event bus when the browsing history changes.
 */
public final class HistoryEvent {
}
