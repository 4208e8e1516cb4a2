/*
 * Turns a successful hot-replies response into list items for a ListResultListener. The items are
 * a label header, then one follow item per user, then a load-more item if more pages exist. Errors
 * pass their code and message straight through. Each item gets a fresh random UUID as its key. The
 * callback never asks for a retry, and onFinished does nothing.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class LabelLoadCallback implements FeedAdapter.ApiCallback<Object> {
    public final ItemDataSource.ListResultListener listener;

    public LabelLoadCallback(ItemDataSource.ListResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final boolean shouldRetry() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object o) {
        HotRepliesResponse hotRepliesResponse = (HotRepliesResponse) o;
        ArrayList items = new ArrayList<>();
        // Adding at index 0 of the new, empty list puts the label header first, even when the
        // response has no users.
        items.add(0, new ListItem2(AdFlags.LABEL, UUID.randomUUID().toString(), ""));
        Iterator iterator = hotRepliesResponse.items.iterator();
        while (iterator.hasNext()) {
            UserInfo userInfo = (UserInfo) iterator.next();
            items.add(new ListItem2(AdFlags.CLIP_USER_FOLLOW, UUID.randomUUID().toString(), userInfo));
        }
        LoadMoreInfo loadMoreInfo = hotRepliesResponse.loadMore;
        // The load-more item goes last and carries the LoadMoreInfo itself, so the next page can
        // be requested from it.
        if (loadMoreInfo.hasMore) {
            items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
        }
        ItemDataSource.ListResultListener listResultListener = this.listener;
        // With a null listener, both success and error results are dropped without effect.
        if (listResultListener != null) {
            listResultListener.onItemsLoaded(items);
        }
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        ItemDataSource.ListResultListener listResultListener = this.listener;
        if (listResultListener != null) {
            listResultListener.onError(apiResult.code, apiResult.message);
        }
    }
}
