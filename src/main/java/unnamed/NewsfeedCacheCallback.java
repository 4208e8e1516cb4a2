/*
 * A consumer for a weather lookup. A non-null record is stored in the feed's weather cache under
 * the key and then passed on. Null is forwarded as is and leaves the cache untouched.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;

final public class NewsfeedCacheCallback implements Consumer2 {

    public final NewsFeedBackend feed;
    public final String key;
    public final Consumer2 callback;

    public NewsfeedCacheCallback(final NewsFeedBackend feed,
                                 final String key,
                                 final Consumer2 callback) {
        this.feed = feed;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void accept(final Object o) {
        final WeatherRecord weatherRecord = (WeatherRecord) o;
        if (weatherRecord != null) {
            // The record is cached before the callback runs, so the callback can already find it
            // in the cache.
            feed.weatherCache.put(key, weatherRecord);
            callback.accept(weatherRecord);
        } else {
            feed.getClass();
            callback.accept(null);
        }
    }
}
