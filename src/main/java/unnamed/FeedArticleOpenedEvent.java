package unnamed;

/** Bus event: feed article opened (BaseEventRouter subscribes to it by class). */
public final class FeedArticleOpenedEvent {
}
