package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The squad's "popular" tab: the hot community posts, page by page. */
public final class SquadHotFragment extends BasePostListAdapter {
    @Nullable
    public HotPostsLoader loader;

    public final class HotPostsLoader extends AbstractPostActions {
        @Override
        public void loadData(@Nullable FeedLoadCallback callback) {
            feedHost.loadHotCommunityPosts(false, null, new FragmentPostsCallback(SquadHotFragment.this, ClipListFragment.appendTo(this, callback)));
        }

        @Override
        public void refresh(@Nullable ContentListListener listener) {
            feedHost.loadHotCommunityPosts(true, null, new FragmentPostsCallback(SquadHotFragment.this, listener));
        }

        @Override
        public void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more rows start a fetch.
            if (item.type == AdFlags.LOAD_MORE) {
                feedHost.loadHotCommunityPosts(false, item.data, new FragmentPostsCallback(SquadHotFragment.this, listener));
            }
        }
    }

    public SquadHotFragment(@Nullable String settingsKey) {
        super(settingsKey);
    }

    @NonNull
    @Override
    public String getSource() {
        return "post_list_squad_hot";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "squad_page_hot";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return createPagingCallbacks();
    }

    @NonNull
    @Override
    public HotPostsLoader createPagingCallbacks() {
        if (loader == null) {
            loader = new HotPostsLoader();
        }
        return loader;
    }
}
