package unnamed;

/** Bus event: search engine added (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class SearchEngineAddedEvent {
}
