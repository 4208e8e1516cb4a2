package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;

/**
 * The post of a squad post page loaded by its id: it becomes the page's item in its detail type, is
 * bound, and the page's list is built from it. Nothing is delivered once the page has gone.
 */
public final class PostLoadCallback extends BaseFragment.Callback<Object> {
    @NonNull
    public final SquadPostDetailFragment.PostDetailDataSource dataSource;
    @Nullable
    public final ItemDataSource.ListResultListener callback;

    public PostLoadCallback(@NonNull SquadPostDetailFragment.PostDetailDataSource dataSource,
                            @Nullable ItemDataSource.ListResultListener callback) {
        dataSource.fragment.super();
        this.dataSource = dataSource;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        FeedItem3<?> post = (FeedItem3<?>) result;
        SquadPostDetailFragment fragment = dataSource.fragment;
        fragment.feedItem = new KeyedEntry<>(SquadPostDetailFragment.toPostDetailType(post), post.id, post);
        fragment.markAsSeen();
        dataSource.bindLoadedPost();
        if (callback != null) {
            callback.onItemsLoaded(fragment.buildItemList());
        }
    }

    @Override
    public void onError(@NonNull ApiResult error) {
        if (callback != null) {
            callback.onError(error.code, error.message);
        }
    }
}
