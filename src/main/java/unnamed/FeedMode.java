package unnamed;

/** The news backend the feed runs on; id is the value stored in settings and push bundles ("news_backend"). */
public enum FeedMode {
    None(0),
    Discover(1),
    NewsFeed(2);

    public final int id;

    FeedMode(int id) {
        this.id = id;
    }
}
