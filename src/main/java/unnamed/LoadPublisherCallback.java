package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.Set;

/**
 * Once the publisher list is loaded, hands the reader's reaction to one publisher on.
 */
public final class LoadPublisherCallback implements PublisherListener {
    @NonNull
    public final PublisherActions feed;
    @NonNull
    public final PublisherActionsCallback callback;
    @NonNull
    public final PublisherInfo publisher;

    public LoadPublisherCallback(@NonNull PublisherActions feed, @NonNull PublisherActionsCallback callback,
            @NonNull PublisherInfo publisher) {
        this.feed = feed;
        this.callback = callback;
        this.publisher = publisher;
    }

    @Override
    public void onLoaded(@NonNull Set<PublisherInfo> publishers) {
        callback.onResult(feed.getReaction(publisher));
    }

    @Override
    public void onFailed() {
        callback.onResult(ReactionType.NONE);
    }
}
