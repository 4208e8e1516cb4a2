package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/**
 * Publisher suggestions waiting for the followed publishers to load: once they are in, the followed ones are
 * taken out of the suggestions and the rest go to the callback; a failed load fails the suggestions.
 */
public final class FollowedPublishersCallback implements PublisherListener {
    @NonNull
    public final NewsFeedBackend backend;
    @NonNull
    public final Set<PublisherInfo> suggested;
    @NonNull
    public final PublisherListener callback;

    public FollowedPublishersCallback(@NonNull NewsFeedBackend backend, @NonNull Set<PublisherInfo> suggested,
            @NonNull PublisherListener callback) {
        this.backend = backend;
        this.suggested = suggested;
        this.callback = callback;
    }

    @Override
    public void onLoaded(@NonNull Set<PublisherInfo> followed) {
        NewsFeedBackend.removeAndNotify(suggested, followed, callback);
    }

    @Override
    public void onFailed() {
        callback.onFailed();
    }
}
