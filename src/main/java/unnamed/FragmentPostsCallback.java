package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

import java.util.ArrayList;
import java.util.UUID;

/**
 * A page of squad posts for a post list page: each post becomes the row of its kind (video, pictures, picture or
 * essay), followed by a LOAD_MORE row while more pages remain. Results for a page that has gone away are dropped.
 */
public final class FragmentPostsCallback implements FeedPostsCallback {
    @NonNull
    public final BaseFragment fragment;
    @Nullable
    public final ItemDataSource.ListResultListener listener;

    public FragmentPostsCallback(@NonNull BaseFragment fragment, @Nullable ItemDataSource.ListResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onSuccess(HotRepliesResponse<Object> response) {
        if (listener == null) {
            return;
        }
        ArrayList<ListItem2<?>> rows = new ArrayList<>();
        if (response != null) {
            if (response.items != null) {
                for (Object item : response.items) {
                    if (item instanceof FeedItem3) {
                        ListItem2<?> row = FeedItemHolder.createFeedItem((FeedItem3) item);
                        if (row != null) {
                            rows.add(row);
                        }
                    }
                }
            }
            if (response.loadMore != null && response.loadMore.hasMore) {
                rows.add(new ListItem2<>(AdFlags.LOAD_MORE, UUID.randomUUID().toString(), response.loadMore));
            }
        }
        listener.onItemsLoaded(rows);
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (listener != null) {
            listener.onError(error.code, error.message);
        }
    }

    @Override
    public boolean isCancelled() {
        return fragment.isGone();
    }
}
