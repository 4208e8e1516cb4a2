package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The clips of one playlist (the social deep link target "playlist"): the clip the link names first, then the
 * playlist's clips, page by page. launch says where the page was opened from.
 */
public final class ClipFeedPage2 extends ClipListDelegate {
    @NonNull
    public final String clipId;
    @NonNull
    public final Presenter3.Launch launch;
    @NonNull
    public final String playlistId;

    @NonNull
    public final LeadClipLoader loader = new LeadClipLoader(this) {
        @NonNull
        @Override
        public String getLeadClipId() {
            return clipId;
        }

        @Override
        public void loadPosts(@Nullable LoadMoreInfo paging, @NonNull PostsLoadCallback callback) {
            feedHost.loadPlaylistPosts(callback, paging, playlistId);
        }
    };

    public ClipFeedPage2(@NonNull String clipId, @NonNull Presenter3.Launch launch, @NonNull String playlistId) {
        super("playlist");
        this.clipId = clipId;
        this.launch = launch;
        this.playlistId = playlistId;
    }

    @NonNull
    @Override
    public String getSource() {
        return launch.source == Presenter3.Launch.Source.DEEP_LINK ? "deep_link" : "news_bar";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "clip_page_playlist";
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
