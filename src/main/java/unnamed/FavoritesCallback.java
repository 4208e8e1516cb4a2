package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/**
 * Waits for the favorite teams before a publisher list loads, so its rows show the favorites;
 * the list loads once they came or failed (onComplete), or at once when there are none to fetch.
 */
public final class FavoritesCallback implements PublisherListener {
    @NonNull
    public final BaseFeedAdapter adapter;

    public FavoritesCallback(@NonNull BaseFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
        onComplete();
    }

    @Override
    public void onFailed() {
        onComplete();
    }

    public void onComplete() {
        adapter.loadPublishers();
    }
}
