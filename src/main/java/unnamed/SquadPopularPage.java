/*
 * Page of popular posts for one squad, reported under the name squad_page_popular. A single
 * SquadFeedLoader serves both as the paging callbacks and as the data source. Each of its
 * operations wraps the listener in a FragmentPostsCallback bound to this page and asks feedHost
 * for hot community posts; they differ only in the refresh flag and the paging info they pass.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SquadPopularPage extends BasePostListAdapter {

    public SquadFeedLoader loader;

    public SquadPopularPage(String squadId) {
        super(squadId);
    }

    @Override
    @Nullable
    public final String getPageName() {
        return "squad_page_popular";
    }

    @NonNull
    @Override
    public final AbstractPostActions createPagingCallbacks() {
        // Created on first request and reused; createDataSource returns the same instance.
        if (loader == null) {
            loader = new SquadFeedLoader();
        }
        return loader;
    }

    @NonNull
    @Override
    public final ItemDataSource createDataSource() {
        // Delegating here is what keeps one loader for both roles.
        return createPagingCallbacks();
    }

    public final class SquadFeedLoader extends AbstractPostActions {

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> loadMoreItem, @Nullable ItemDataSource.ListResultListener listener) {
            // Items of any other type are ignored and the listener is never called.
            if (loadMoreItem.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo loadMoreInfo = loadMoreItem.data;
                FragmentPostsCallback callback = new FragmentPostsCallback(SquadPopularPage.this, listener);
                // Continues from the paging info carried by the load-more item.
                feedHost.loadHotCommunityPosts(false, loadMoreInfo, callback);
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            FragmentPostsCallback callback = new FragmentPostsCallback(SquadPopularPage.this, listener);
            // true marks a refresh starting with no paging info; loadData passes false and null
            // for a plain first load.
            feedHost.loadHotCommunityPosts(true, null, callback);
        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            FragmentPostsCallback resultCallback = new FragmentPostsCallback(SquadPopularPage.this, callback);
            feedHost.loadHotCommunityPosts(false, null, resultCallback);
        }
    }

}
