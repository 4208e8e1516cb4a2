package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's favorite news articles as the social server lists them (FeedHost.loadFavorites), page by
 * page: it keeps the loaded articles and whether the server has more.
 */
public final class FavoriteArticlesRepository {
    @NonNull
    public final FeedHost feedHost;
    @NonNull
    public final List<NewsItem> items = new ArrayList<>();
    public boolean hasMore;

    public FavoriteArticlesRepository(@NonNull FeedHost feedHost) {
        this.feedHost = feedHost;
    }

    /** Loads the first page (paging null) or the page after paging; refresh asks the server for fresh data. */
    public void load(boolean refresh, @Nullable LoadMoreInfo paging, @NonNull FeedAdapter.ApiCallback<Object> callback) {
        feedHost.loadFavorites(refresh, paging, new FeedAdapter.ApiCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                HotRepliesResponse<NewsItem> page = (HotRepliesResponse<NewsItem>) result;
                if (paging == null) {
                    items.clear();
                }
                items.addAll(page.items);
                hasMore = page.hasMore();
                callback.onSuccess(result);
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                callback.onError(error);
            }
        });
    }

    public boolean hasMoreItems() {
        return hasMore;
    }

    /** Puts updated in the place of old (matched by news id). */
    public void updateItem(@NonNull NewsItem old, @NonNull NewsItem updated) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemUrl.equals(old.itemUrl)) {
                items.set(i, updated);
                return;
            }
        }
    }
}
