/*
 * Adapts an API callback to a feed listener. A successful result is read as a response of
 * notification records, and each record is converted into a list item. An error reaches the
 * listener as its code and message.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

/**
 * {@link FeedAdapter.ApiCallback} that turns a loaded page into list items for a {@link FeedLoadCallback}.
 */
public final class NewsFeedCallback implements FeedAdapter.ApiCallback {
    public final FeedLoadCallback listener;

    public NewsFeedCallback(FeedLoadCallback callback) {
        listener = callback;
    }

    public final boolean isSilent() {
        return false;
    }

    @Override
    public final void onError(@NonNull ApiResult result) {
        if (listener != null) {
            listener.onError(result.code, result.message);
        }
    }

    @Override
    public final void onFinished() {
        // no-op
    }

    @Override
    public final void onSuccess(@NonNull Object result) {

        // The result must be a HotRepliesResponse; any other type fails this cast.
        HotRepliesResponse feeds = (HotRepliesResponse) result;
        ArrayList<ListItem2<?>> newsItems = new ArrayList<>();
        // Records that convert to null are dropped, so the list can be shorter than the page.
        for (Object entry : feeds.items) {
            ListItem2<?> notification = NotificationItemAdapter.toNotificationItem((NotificationRecord) entry);
            if (notification != null) {
                newsItems.add(notification);
            }
        }

        LoadMoreInfo loadMoreInfo = feeds.loadMore;
        // When more pages exist, a load-more item goes last, keyed by a random UUID so that no two
        // such items share a key.
        if (loadMoreInfo.hasMore) {
            ListItem2<?> loadMore = new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo);
            newsItems.add(loadMore);
        }

        // With a null listener, success builds the list and discards it, and errors are ignored.
        if (listener != null) {
            listener.onItemsLoaded(newsItems);
        }
    }

}
