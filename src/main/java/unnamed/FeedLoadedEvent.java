package unnamed;

/** Bus event: feed loaded (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class FeedLoadedEvent {
}
