package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Turns one page of weekly groups into list items for the load-more listener.
 */
public final class WeeklyListCallback implements FeedAdapter.ApiCallback {
    public final ItemDataSource.ListResultListener handler;

    public WeeklyListCallback(ItemDataSource.ListResultListener adErrorHandler) {
        this.handler = adErrorHandler;
    }

    @Override // unnamed.FeedAdapter.ApiCallback
    public final void onStart() {
    }

    @Override // unnamed.FeedAdapter.ApiCallback
    public final void onError(@NonNull ApiResult apiResult) {
        this.handler.onError(apiResult.code, apiResult.message);
    }

    @Override // unnamed.FeedAdapter.ApiCallback
    public final boolean isCancelled() {
        // Never cancelled, so results are always delivered.
        return false;
    }

    @Override // unnamed.FeedAdapter.ApiCallback
    public final void onSuccess(@NonNull Object response) {
        HotRepliesResponse<PostGroup> result = (HotRepliesResponse<PostGroup>) response;
        ArrayList items = new ArrayList<>();
        int i = 0;
        while (true) {
            List<PostGroup> list = result.items;
            if (i >= list.size()) {
                LoadMoreInfo loadMoreInfo = result.loadMore;
                // When loadMoreInfo.hasMore is set, a trailing LOAD_MORE item carries loadMoreInfo so
                // loadMore can fetch the next page. For example, 3 groups with a set gives 4
                // items.
                if (loadMoreInfo.hasMore) {
                    items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
                }
                this.handler.onItemsLoaded(items);
                return;
            }
            LoadingRequest loadingRequest = new LoadingRequest(list.get(i));
            // Each group is wrapped with its flag cleared.
            loadingRequest.paused = false;
            items.add(new ListItem2(AdFlags.POST_DISCOVER_WEEKLY, UUID.randomUUID().toString(), loadingRequest));
            i++;
        }
    }
}
