package unnamed;

/**
 * A weather record of the news feed, which NewsfeedCacheCallback keeps in the backend's weather cache.
 */
public final class WeatherRecord {
}
