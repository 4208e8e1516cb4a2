package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Feed category listing the posts of one group, with an optional filter and a sort order. It swaps
 * in the category variants of the post view holders.
 */
public final class PostListCategory extends BasePostListAdapter {
    @Nullable
    public final String filter;
    @NonNull
    public final String groupId;
    @NonNull
    public final String sortOrder;
    /**
     * The title is always empty, and getTitle ignores its context.
     */
    @NonNull
    public final String title = "";

    @Nullable
    public PostListPager pager;

    public PostListCategory(@NonNull String groupId, @Nullable String filter, @NonNull String sortOrder) {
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

    @Override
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
        // Paging and load-more callbacks share one lazily created pager, so refresh and load-more
        // use the same instance.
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
        super.registerViewTypes(adapter);
        // These are the same four types the parent registers. Calling them after super makes these
        // variants the last ones registered.
        adapter.registerViewFactory(AdFlags.POST_ESSAY, SeparatorViewHolder.HIDE_ANIMATION);
        adapter.registerViewFactory(AdFlags.POST_PICS, PostPicsViewHolder.CATEGORY_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_VIDEO, PostVideoViewHolder.CATEGORY_FACTORY);
        adapter.registerViewFactory(AdFlags.POST_PIC, SocialImageViewHolder2.LARGE_CALLBACK);
    }

    public final class PostListPager extends AbstractPostActions {
        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            // A refresh passes true and no cursor, so loading starts from the first page.
            socialBackend.loadPostList(true, (LoadMoreInfo)null, PostListCategory.this.groupId, PostListCategory.this.filter, PostListCategory.this.sortOrder, new PagingCallback(PostListCategory.this, listener));
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more items carry a LoadMoreInfo. Any other item is ignored, and the
            // listener is not called.
            if (item.type == AdFlags.LOAD_MORE) {
                LoadMoreInfo info = item.content;
                socialBackend.loadPostList(false, info, PostListCategory.this.groupId, PostListCategory.this.filter, PostListCategory.this.sortOrder, new PagingCallback(PostListCategory.this, listener));
            }

        }

        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            // After a failure the load is repeated with a null cursor and the false flag.
            socialBackend.loadPostList(false, (LoadMoreInfo)null, PostListCategory.this.groupId, PostListCategory.this.filter, PostListCategory.this.sortOrder, new PagingCallback(PostListCategory.this, callback));
        }
    }
}
