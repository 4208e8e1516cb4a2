package unnamed;

/** Posted while a change of the news feed is pending; loads already running go on. */
public final class FeedPendingEvent {
}
