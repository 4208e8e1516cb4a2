/*
 * Turns a followed-tags response into list rows for an ItemDataSource listener. Each TagData
 * becomes a HASH_LIST_TAGS row keyed by its id, and a LOAD_MORE row is appended when the response
 * says more exist. Errors pass only the code and message on. A null listener gets neither outcome,
 * and isCancelled always reports false.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

public final class HashTagsResultCallback implements FeedAdapter.ApiCallback {
    public final ItemDataSource.ListResultListener callback;

    public HashTagsResultCallback(ItemDataSource.ListResultListener adErrorHandler) {
        this.callback = adErrorHandler;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        if (callback != null) {
            callback.onError(apiResult.code, apiResult.message);
        }
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        // The result must be a HotRepliesResponse, or this cast throws ClassCastException.
        HotRepliesResponse hotRepliesResponse = (HotRepliesResponse) result;
        ArrayList items = new ArrayList();
        Iterator it = hotRepliesResponse.items.iterator();
        while (it.hasNext()) {
            TagData tagData = (TagData) it.next();
            items.add(new ListItem2(AdFlags.HASH_LIST_TAGS, tagData.id, tagData));
        }
        LoadMoreInfo loadMoreInfo = hotRepliesResponse.loadMore;
        if (loadMoreInfo.hasMore) {
            // The load-more row has no id of its own, so it gets a fresh random UUID string as its
            // key on every page.
            items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
        }
        // A load without a listener (a background refresh) only fetches.
        if (callback != null) {
            callback.onItemsLoaded(items);
        }
    }
}
