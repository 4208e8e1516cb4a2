package unnamed;

/**
 * The user's favourite sports teams and leagues, which the news feed service is made with (NewsFeedServiceLazy).
 */
public abstract class SportsFavorites {
}
