package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The video posts page of the search results: the community posts that match one fixed query,
 * loaded a page at a time from the post search.
 */
public final class PeopleFeedSource extends BasePostListAdapter {
    @NonNull
    public final String query;
    @Nullable
    public SearchPostsLoader loader;

    public PeopleFeedSource(@NonNull String query) {
        super(null);
        this.query = query;
    }

    public final class SearchPostsLoader extends AbstractPostActions {
        @Override
        public void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener callback) {
            // Only LOAD_MORE rows ask for the next page.
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.searchCommunityPosts(new FragmentPostsCallback(PeopleFeedSource.this,
                        new NewsFeedCallbacks2(this, callback)), item.data, query);
            }
        }

        @Override
        public void loadData(@Nullable FeedLoadCallback callback) {
            feedHost.searchCommunityPosts(new FragmentPostsCallback(PeopleFeedSource.this, ClipListFragment.appendTo(this, callback)), null, query);
        }
    }

    @Nullable
    @Override
    public String getPageName() {
        return "search_video_posts";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public SearchPostsLoader createPagingCallbacks() {
        if (loader == null) {
            loader = new SearchPostsLoader();
        }
        return loader;
    }

    /** Takes the page out of the fragment manager that shows it, when the search page drops its results. */
    public final void release() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
