package unnamed;

/** Posted when the news feed endpoint or its config changes. */
public final class FeedUpdateEvent {
}
