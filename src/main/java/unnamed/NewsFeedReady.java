package unnamed;

/** Event: the news feed is ready to show. */
public final class NewsFeedReady {
}
