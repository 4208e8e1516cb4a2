package unnamed;

/** Posted when the news feed is reset (its stored state cleared); running feed config loads restart. */
public final class FeedResetEvent {
}
