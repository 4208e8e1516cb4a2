package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Opens the stored feed of a feed mode: the news feed's is its primary stream (the one the start
 * page opens on); the other modes keep none.
 */
public final class CacheFactory {
    @NonNull
    private final Context context;

    public CacheFactory(@NonNull Context context) {
        this.context = context;
    }

    @Nullable
    public NewsCache createCache(@NonNull FeedMode mode) {
        return mode == FeedMode.NewsFeed ? new NewsCache(context, new ContentRef(FeedConfig2.DEFAULT)) : null;
    }
}
