package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A page of video search results for the search page's clip list: each clip becomes the page's
 * row for it, followed by a LOAD_MORE row while more pages remain. Results for a page that has
 * gone away are dropped.
 */
public final class SearchResultCallback implements FeedPostsCallback {
    @NonNull
    public final SearchVideoFragment fragment;
    @Nullable
    public final ItemDataSource.ListResultListener listener;

    public SearchResultCallback(@NonNull SearchVideoFragment fragment, @Nullable ItemDataSource.ListResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(HotRepliesResponse<Object> response) {
        if (listener == null) {
            return;
        }
        ArrayList<ListItem2<?>> rows = new ArrayList<>();
        if (response != null) {
            for (Object item : response.items) {
                if (item instanceof ClipPost) {
                    rows.add(fragment.createItem((ClipPost) item));
                }
            }
            if (response.loadMore != null && response.loadMore.hasMore) {
                rows.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), response.loadMore));
            }
        }
        listener.onItemsLoaded(rows);
    }

    @Override
    public final void onError(@NonNull ApiResult error) {
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }

    @Override
    public final boolean isCancelled() {
        return !fragment.isActive();
    }
}
