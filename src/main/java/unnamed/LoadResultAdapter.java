package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Turns a page of favorite articles into FAVORITE_ARTICLE rows (and a load-more row) for the list's listener. */
public final class LoadResultAdapter implements FeedAdapter.ApiCallback<Object> {
    @Nullable
    public final ItemDataSource.ListResultListener listener;

    public LoadResultAdapter(@Nullable ItemDataSource.ListResultListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        HotRepliesResponse<NewsItem> page = (HotRepliesResponse<NewsItem>) result;
        List<ListItem2<?>> rows = new ArrayList<>();
        for (NewsItem item : page.items) {
            rows.add(new ListItem2<>(AdFlags.FAVORITE_ARTICLE, item.itemUrl, item));
        }
        if (page.hasMore()) {
            rows.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), page.loadMore));
        }
        if (listener != null) {
            listener.onItemsLoaded(rows);
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }
}
