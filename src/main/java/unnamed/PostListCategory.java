/*
 * A post list for one group. A single lazily created PostListPager serves as both paging callbacks
 * and data source. refresh, loadMore and loadData all route to loadPosts, which picks the hot or
 * the latest endpoint from sortOrder. It also swaps in category-specific view factories for the
 * four post types.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PostListCategory extends BasePostListAdapter {
    @Nullable
    public final String filter;
    @NonNull
    public final String groupId;
    @NonNull
    public final String sortOrder;
    /**
     * Always empty, and getTitle returns it whatever context is given.
     */
    @NonNull
    public final String title = "";

    @Nullable
    public PostListPager pager;

    public PostListCategory(@NonNull String groupId, @Nullable String filter, @NonNull String sortOrder) {
        // No settings key is passed up to FeedSettings.
        super(null);
        this.groupId = groupId;
        this.filter = filter;
        this.sortOrder = sortOrder;
    }

    @Override
    @NonNull
    public final String getSource() {
        return "post_list_category";
    }

    @NonNull
    public final String getTitle(@NonNull Context context) {
        return this.title;
    }

    @Nullable
    @Override
    public final String getPageName() {
        return "squad_page_group_list";
    }

    @NonNull
    @Override
    public final AbstractPostActions createPagingCallbacks() {
        // Both create methods share this lazy pager, so callbacks and data source are the same
        // object whichever is called first.
        if (this.pager == null) {
            this.pager = new PostListPager();
        }

        return this.pager;
    }

    @NonNull
    @Override
    public final ItemDataSource createDataSource() {
        if (this.pager == null) {
            this.pager = new PostListPager();
        }

        return this.pager;
    }

    @Override
    public final void registerViewTypes(@NonNull FeedAdapter4<ListItem2<?>> adapter) {
        // Runs after the base registration so these factories are the last ones set for the same
        // four types.
        super.registerViewTypes(adapter);
        adapter.registerViewFactory(AdFlags.POST_ESSAY, SeparatorViewHolder.HIDE_ANIMATION);
        adapter.registerViewFactory(AdFlags.POST_PICS, PostPicsViewHolder.CATEGORY_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_VIDEO, PostVideoViewHolder.CATEGORY_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_PIC, SocialImageViewHolder2.LARGE_CALLBACK);
    }

    public final class PostListPager extends AbstractPostActions {
        /** The group's posts in the sort order asked for ("hot" or latest first); the server takes no filter. */
        private void loadPosts(boolean refresh, @Nullable LoadMoreInfo paging, @Nullable ItemDataSource.ListResultListener listener) {
            FragmentPostsCallback callback = new FragmentPostsCallback(PostListCategory.this, listener);
            // The match is exact and case-sensitive; any other value, including "Hot", loads the
            // latest posts.
            if ("hot".equals(sortOrder)) {
                feedHost.loadHotGroupPosts(refresh, paging, groupId, callback);
            } else {
                feedHost.loadLatestGroupPosts(refresh, paging, groupId, callback);
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            // A refresh starts over with no paging cursor.
            loadPosts(true, null, listener);
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Items that are not LOAD_MORE rows are ignored, and the listener is never called for
            // them.
            if (item.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo info = item.content;
                loadPosts(false, info, listener);
            }

        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            // An initial load: not a refresh, and no cursor.
            loadPosts(false, null, callback);
        }
    }
}
