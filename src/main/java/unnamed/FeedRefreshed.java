package unnamed;

/** Event: the news feed was refreshed. */
public final class FeedRefreshed {
}
