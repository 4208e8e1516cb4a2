package unnamed;

/**
 * The streams of the news feed.
 */
public final class NewsStreams {
    public enum Type {
        TRENDING,
        SPORTS,
        FOOTBALL,
        VIDEO,
        LOCAL,
        VOTE,
        FOLLOWING,
        LIVE,
        ENTERTAINMENT,
        PODCASTS,
        QUATTRO,
        CLIPS,
        GAMES,
        PERSONAL_SOURCE,
        INTEREST
    }

    private NewsStreams() {
    }
}
