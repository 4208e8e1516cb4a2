package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A squad tag's page (deep link "tags"): the group's posts under the tag, related to the post it was opened from, page by page. */
public final class SquadTagFeedFragment extends BasePostListAdapter {
    @NonNull
    public final String groupId;
    @NonNull
    public final String tag;
    @NonNull
    public final String postId;
    @Nullable
    public TagPostsLoader loader;

    public final class TagPostsLoader extends AbstractPostActions {
        @Override
        public void loadData(@Nullable FeedLoadCallback callback) {
            feedHost.loadRelatedTagPosts(false, null, groupId, tag, postId, new FragmentPostsCallback(SquadTagFeedFragment.this, ClipListFragment.appendTo(this, callback)));
        }

        @Override
        public void refresh(@Nullable ContentListListener listener) {
            feedHost.loadRelatedTagPosts(true, null, groupId, tag, postId, new FragmentPostsCallback(SquadTagFeedFragment.this, listener));
        }

        @Override
        public void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more rows start a fetch.
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.loadRelatedTagPosts(false, item.data, groupId, tag, postId,
                        new FragmentPostsCallback(SquadTagFeedFragment.this, listener));
            }
        }
    }

    public SquadTagFeedFragment(@Nullable String groupId, @NonNull String tag, @Nullable String postId) {
        super(null);
        this.groupId = groupId != null ? groupId : "";
        this.tag = tag;
        this.postId = postId != null ? postId : "";
    }

    @NonNull
    @Override
    public String getSource() {
        return "post_list_tag";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "squad_page_tag";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public TagPostsLoader createPagingCallbacks() {
        if (loader == null) {
            loader = new TagPostsLoader();
        }
        return loader;
    }
}
