package unnamed;

/** Event: the feed was pulled to refresh. */
public final class FeedPullRefreshed {
}
