package unnamed;

/** Bus event: search engine changed (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class SearchEngineChangedEvent {
}
