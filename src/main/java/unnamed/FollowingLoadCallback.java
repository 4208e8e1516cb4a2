/*
 * Turns one page of followed users into list items for a result listener. Each user becomes a USER
 * item keyed by its id, and a LOAD_MORE item is added at the end when the response says more
 * exist. Errors go to the listener as a code and a message.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class FollowingLoadCallback implements FeedAdapter.ApiCallback {
    public final ItemDataSource.ListResultListener handler;

    public FollowingLoadCallback(ItemDataSource.ListResultListener listener) {
        handler = listener;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onError(@NonNull ApiResult result) {
        handler.onError(result.code, result.message);
    }

    @Override
    public final boolean shouldRetry() {
        // No retry is requested after an error.
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object data) {
        HotRepliesResponse response = (HotRepliesResponse) data;
        ArrayList<ListItem2<?>> newPeoples = new ArrayList<>();
        for (Iterator iterator = response.items.iterator(); iterator.hasNext();) {
            UserInfo user = (UserInfo) iterator.next();
            newPeoples.add(new ListItem2<>(AdFlags.USER, user.userId, user));
        }
        LoadMoreInfo loadMoreInfo = response.loadMore;
        if (loadMoreInfo.hasMore) {
            // A fresh random UUID serves as the load-more item's key.
            newPeoples.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
        }
        handler.onItemsLoaded(newPeoples);
    }
}
