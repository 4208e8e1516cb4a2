package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A squad group's page: the group's latest posts, page by page. */
public final class PostGroupFragment extends BasePostListAdapter {
    @NonNull
    public final PostGroup group;
    @Nullable
    public GroupPostsLoader loader;

    public final class GroupPostsLoader extends AbstractPostActions {
        @Override
        public void loadData(@Nullable FeedLoadCallback callback) {
            feedHost.loadLatestGroupPosts(false, null, group.id, new FragmentPostsCallback(PostGroupFragment.this, ClipListFragment.appendTo(this, callback)));
        }

        @Override
        public void refresh(@Nullable ContentListListener listener) {
            feedHost.loadLatestGroupPosts(true, null, group.id, new FragmentPostsCallback(PostGroupFragment.this, listener));
        }

        @Override
        public void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more rows start a fetch.
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.loadLatestGroupPosts(false, item.data, group.id, new FragmentPostsCallback(PostGroupFragment.this, listener));
            }
        }
    }

    /** A group known only by its id (a deep link): its posts load by the id. */
    public PostGroupFragment(@NonNull String groupId) {
        this(new PostGroup(groupId, null, "", "", null, null, null, 0, 0, 0, null, null, null, null));
    }

    public PostGroupFragment(@NonNull PostGroup group) {
        super(null);
        this.group = group;
    }

    @NonNull
    @Override
    public String getSource() {
        return "post_list_group";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "squad_page_group";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public GroupPostsLoader createPagingCallbacks() {
        if (loader == null) {
            loader = new GroupPostsLoader();
        }
        return loader;
    }
}
