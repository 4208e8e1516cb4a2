/*
 * Turns each post of a hot-replies response into a paused loading request inside a list item and
 * tells the collector its request finished; an error skips straight to that call.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Adds the discover-daily posts to the collector's daily items. onRequestDone runs after both
 * success and error.
 */
public final class DiscoverDailyCallback implements FeedAdapter.ApiCallback {
    public DiscoverDailyCallback(DiscoverFeedFragment.DiscoverResultCollector collector)  {
        this.collector = collector;
    }

    public final DiscoverFeedFragment.DiscoverResultCollector collector;

    @Override
    public final void onSuccess(@NonNull Object o) {
        HotRepliesResponse response = (HotRepliesResponse) o;
        // A null response adds nothing but still reaches onRequestDone below.
        if (response != null) {
            for (int i = 0; i < response.items.size(); i++) {
                PostGroup post = (PostGroup) response.items.get(i);
                LoadingRequest content =
                        new LoadingRequest(post);
                content.paused = true;
                // retryCount holds the post's position in the response, so the first post gets 0
                // and the second 1.
                content.retryCount = i;
                // Each item gets a new random UUID string as its id, so items from repeated
                // responses do not share ids.
                collector.dailyItems.add(new ListItem2(
                        AdFlags.POST_DISCOVER_DAILY, UUID.randomUUID().toString(), content));
            }
        }

        collector.onRequestDone();
    }

    @Override
    public final void onError(@NonNull ApiResult result) {
        collector.onRequestDone();
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onStart() {

    }
}
