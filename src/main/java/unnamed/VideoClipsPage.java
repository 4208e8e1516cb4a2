package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page of the video tab (VideoTabsFragment, made by TabItemFactory): the clips recommended for the user
 * (for you), or the clips of the users the user follows (following; it needs a login), page by page.
 */
public final class VideoClipsPage extends ClipListDelegate {
    public final boolean following;

    @NonNull
    public final AbstractPostActions loader = new AbstractPostActions() {
        @Override
        public final void loadData(@Nullable FeedLoadCallback callback) {
            loadClips(false, null, new PostsLoadCallback(VideoClipsPage.this, ClipListFragment.appendTo(this, callback)));
        }

        @Override
        public final void refresh(@Nullable ContentListListener listener) {
            loadClips(true, null, new PostsLoadCallback(VideoClipsPage.this, listener));
        }

        @Override
        public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
            if (item.type == AdFlags.LOAD_MORE) {
                loadClips(false, item.data, new PostsLoadCallback(VideoClipsPage.this, listener));
            }
        }
    };

    public VideoClipsPage(boolean following) {
        super(following ? "video_follow" : "video_for_you");
        this.following = following;
    }

    /** One page of the tab's clips; the following clips are asked for like the for-you ones, on their own path. */
    public void loadClips(boolean refresh, @Nullable LoadMoreInfo paging, @NonNull FeedPostsCallback callback) {
        if (!following) {
            feedHost.loadForYouClips(refresh, paging, callback);
            return;
        }
        if (!feedHost.checkLoggedIn(callback) || !FeedHost.checkEndpoint(feedHost.endpoint, callback)) {
            return;
        }
        SocialApi api = feedHost.apiFactory.create(feedHost.endpoint, feedHost.account);
        if (api.checkReady(callback)) {
            SocialApi.Request request = api.pagedRequest(api.baseUri().appendEncodedPath("clip/v1/video/following"), refresh,
                    paging, api.pagingBody(SocialApi.pagingKey(refresh, paging)));
            api.dispatcher.enqueuePaged(request, new SocialApi.ResponseHandler<>(new ResponseParsers.PostList(),
                    api.new PostsResponseCallback(callback)), callback);
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return following ? "clip_page_follow" : "clip_page_for_you";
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
