package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.http.HttpCache;
import com.opera.android.news.newsfeed.FeedConfig;

/**
 * Reads the response cached under key and parses it into a config, off the main thread. Gives
 * null when nothing usable is cached.
 */
public final class CacheLoader implements ValueProvider<FeedConfig> {
    @NonNull
    public final HttpCache cache;
    @NonNull
    public final String key;
    @NonNull
    public final IndexedCallback parser;

    public CacheLoader(@NonNull HttpCache cache, @NonNull String key, @NonNull IndexedCallback parser) {
        this.cache = cache;
        this.key = key;
        this.parser = parser;
    }

    @Nullable
    @Override
    public FeedConfig get() {
        HttpResponse response = cache.get(key);
        return response == null ? null : parser.parse(response);
    }
}
