package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;

/**
 * On the main thread: a cached config goes to the load's callback, and a cache miss runs the
 * network fetch instead.
 */
public final class CacheHitHandler implements ValueConsumer3<Object> {
    @NonNull
    public final IndexedCallback target;
    @NonNull
    public final Runnable onMiss;

    public CacheHitHandler(@NonNull IndexedCallback target, @NonNull Runnable onMiss) {
        this.target = target;
        this.onMiss = onMiss;
    }

    @Override
    public void accept(@Nullable Object config) {
        if (config != null) {
            target.deliver((FeedConfig) config);
        } else {
            onMiss.run();
        }
    }
}
