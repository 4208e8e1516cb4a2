/*
 * Listener that waits for publishers to load and then applies the held added and removed sets
 * through the repository, passing the callback along. On failure it reports false to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.HashSet;
import java.util.Set;

public final class PublisherSelectionCallback implements PublisherListener {
    public final PublisherActions repository;
    public final HashSet added;
    public final HashSet removed;
    public final VideoFollowCallback callback;

    public PublisherSelectionCallback(PublisherActions repository, HashSet added, HashSet removed, VideoFollowCallback videoFollowCallback) {
        this.repository = repository;
        this.added = added;
        this.removed = removed;
        this.callback = videoFollowCallback;
    }

    @Override
    public final void onFailed() {
        this.callback.onResult(Boolean.FALSE);
    }

    @Override
    public final void onLoaded(@NonNull Set<PublisherInfo> set) {
        // The loaded set itself is not passed on; only its arrival triggers the update.
        this.repository.applySelection(this.added, this.removed, this.callback);
    }
}
