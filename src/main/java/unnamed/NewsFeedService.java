package unnamed;

/**
 * The news feed service: made once, on first use, from the backend's feed settings, source loader and HTTP client and
 * the user's sports favourites (NewsFeedServiceLazy).
 */
public final class NewsFeedService {
    public final NewsFeedStore feedSettings;
    public final AccountManager2 sourceLoader;
    public final RecommendationServices httpClient;
    public final SportsFavorites sportsFavorites;

    public NewsFeedService(NewsFeedStore feedSettings, AccountManager2 sourceLoader, RecommendationServices httpClient,
            SportsFavorites sportsFavorites) {
        this.feedSettings = feedSettings;
        this.sourceLoader = sourceLoader;
        this.httpClient = httpClient;
        this.sportsFavorites = sportsFavorites;
    }
}
