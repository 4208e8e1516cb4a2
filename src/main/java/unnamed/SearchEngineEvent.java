package unnamed;

/**
 * Posted on the event bus when the search engine choice changes.
 */
public final class SearchEngineEvent {
}
