/*
 * Turns a successful feed response into list rows for a result listener. Every NewsItem with a
 * non-null language becomes an article row keyed by that language, and a load-more row is appended
 * when the response reports more items. Errors are passed on with their code and message. The
 * start notice does nothing, and the request is never reported as cancelled.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.UUID;

public final class ArticleListCallback implements FeedAdapter.ApiCallback {
    public final ItemDataSource.ListResultListener listener;

    public ArticleListCallback(ItemDataSource.ListResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(@NonNull ApiResult apiResult) {
        ItemDataSource.ListResultListener listener = this.listener;
        if (listener != null) {
            listener.onError(apiResult.code, apiResult.message);
        }
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final void onSuccess(@NonNull Object result) {
        HotRepliesResponse hotRepliesResponse = (HotRepliesResponse) result;
        ArrayList items = new ArrayList();
        for (Object next : hotRepliesResponse.items) {
            // Items of other types, and news items without a language, are dropped silently, so
            // the listener can receive an empty list.
            if ((next instanceof NewsItem) && ((NewsItem) next).language != null) {
                items.add(new ListItem2(AdFlags.ARTICLE_SAMPLE, ((NewsItem) next).language, next));
            }
        }
        LoadMoreInfo loadMoreInfo = hotRepliesResponse.loadMore;
        if (loadMoreInfo.hasMore) {
            // A random UUID serves as the load-more row's key, so this row gets a new key on every
            // page.
            items.add(new ListItem2(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), loadMoreInfo));
        }
        ItemDataSource.ListResultListener listener = this.listener;
        if (listener != null) {
            listener.onItemsLoaded(items);
        }
    }
}
