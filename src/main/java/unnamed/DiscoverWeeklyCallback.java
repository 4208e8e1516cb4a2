/*
 * Turns a hot-replies response into list entries appended to the collector's weeklyItems, then
 * signals the collector; errors signal it too, so the collector finishes on either outcome.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.UUID;

public final class DiscoverWeeklyCallback implements FeedAdapter.ApiCallback {

    public final DiscoverFeedFragment.DiscoverResultCollector callback;

    public DiscoverWeeklyCallback(DiscoverFeedFragment.DiscoverResultCollector callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        HotRepliesResponse response = (HotRepliesResponse) result;
        if (response != null) {
            // Each post becomes a paused LoadingRequest whose retryCount is its index: three posts
            // give counts 0, 1 and 2, each entry with a fresh random id.
            for (int i = 0; i < response.items.size(); i++) {
                PostGroup post = (PostGroup) response.items.get(i);
                LoadingRequest crRequest = new LoadingRequest(post);
                crRequest.paused = true;
                crRequest.retryCount = i;
                callback.weeklyItems.add(
                        new ListItem2(AdFlags.POST_DISCOVER_WEEKLY, UUID.randomUUID().toString(),
                                crRequest));
            }

            // The load-more entry goes after the posts and only when more pages exist.
            if (response.loadMore.hasMore) {
                callback.weeklyItems.add(
                        new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(),
                                response.loadMore));
            }
        }
        callback.onRequestDone();
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        callback.onRequestDone();
    }

    public final void onEmpty() {

    }
}
