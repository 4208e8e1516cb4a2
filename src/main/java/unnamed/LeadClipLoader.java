package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The list of a clip page opened on one clip (Presenter3's related clips, ClipFeedPage2's playlist):
 * that clip first, then the page's own clips from loadPosts, page by page.
 */
public abstract class LeadClipLoader extends AbstractPostActions {
    @NonNull
    public final ClipListDelegate page;

    public LeadClipLoader(@NonNull ClipListDelegate page) {
        this.page = page;
    }

    /** The clip the page was opened on (read at load time, once the page holds it). */
    @NonNull
    public abstract String getLeadClipId();

    /** Asks for a page of the page's own clips; paging is null for the first page. */
    public abstract void loadPosts(@Nullable LoadMoreInfo paging, @NonNull PostsLoadCallback callback);

    @Override
    public final void loadData(@Nullable FeedLoadCallback callback) {
        ItemDataSource.ListResultListener rows = ClipListFragment.appendTo(this, callback);
        feedHost.loadClipPost(getLeadClipId(), null, new FeedAdapter.ApiCallback<ClipPost>() {
            @Override
            public void onSuccess(ClipPost clip) {
                KeyedEntry<ClipPost> entry = page.createItem(clip);
                if (entry != null) {
                    addItem(entry);
                }
                loadPosts(null, new PostsLoadCallback(page, rows));
            }

            @Override
            public void onError(@NonNull ApiResult error) {
                rows.onError(error.code, error.message);
            }
        });
    }

    @Override
    public final void refresh(@Nullable ContentListListener listener) {
        loadPosts(null, new PostsLoadCallback(page, listener));
    }

    @Override
    public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
        if (item.type == AdFlags.LOAD_MORE) {
            loadPosts(item.data, new PostsLoadCallback(page, listener));
        }
    }
}
