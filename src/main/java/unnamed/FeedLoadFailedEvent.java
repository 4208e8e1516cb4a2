package unnamed;

/** Bus event: feed load failed (PushedContentDispatcher and BaseEventRouter subscribe to it by class). */
public final class FeedLoadFailedEvent {
}
