package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsArticle;

import java.util.List;

/**
 * Reports the first article of a publisher feed load, or null.
 */
public final class FeedLoadCallback
implements FeedRequest.Listener {
    public final PublisherFollowCallback callback;

    public FeedLoadCallback(PublisherFollowCallback publisherFollowCallback) {
        this.callback = publisherFollowCallback;
    }

    @Override
    public final void onFailure(@NonNull FeedRequest feedRequest) {
        this.callback.onResult(null);
    }

    @Override
    public final void onSuccess(FeedRequest feedRequest, List list, HttpResponse response, LoadMoreInfo loadMoreInfo) {
        // Only the first item counts: an empty list or a non-article first item reports null, the
        // same as a failure.
        if (list.isEmpty() || !(list.get(0) instanceof NewsArticle)) {
            this.callback.onResult(null);
            return;
        }
        this.callback.onResult((NewsArticle) list.get(0));
    }
}
