package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The videos tab of another user's profile: that user's clips, page by page. userId is set by the
 * profile before the list first loads.
 */
public final class UserVideosFragment extends ClipListDelegate {
    @Nullable
    public String userId;

    @NonNull
    public final AbstractPostActions loader = new AbstractPostActions() {
        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            if (userId != null) {
                feedHost.loadUserClips(false, null, userId, new PostsLoadCallback(UserVideosFragment.this, callback));
            }
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            if (userId != null) {
                feedHost.loadUserClips(true, null, userId, new PostsLoadCallback(UserVideosFragment.this, listener));
            }
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            // Only load-more rows start a fetch.
            if (item.type == AdFlags.LOAD_MORE && userId != null) {
                feedHost.loadUserClips(false, item.data, userId, new PostsLoadCallback(UserVideosFragment.this, listener));
            }
        }
    };

    public UserVideosFragment(@Nullable String settingsKey) {
        super(settingsKey);
    }

    @NonNull
    @Override
    public String getSource() {
        return "user_clips";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "clip_page_user_clips";
    }

    @NonNull
    @Override
    public ItemDataSource createDataSource() {
        return loader;
    }

    @NonNull
    @Override
    public AbstractPostActions createPagingCallbacks() {
        return loader;
    }
}
