package unnamed;

/**
 * The city that a {@link CityHolder} stands for.
 */
public final class CityReference {
    /** The city's name as the feed's personal infos keep it (NewsFeedLoadCallback). */
    public String value;
}
