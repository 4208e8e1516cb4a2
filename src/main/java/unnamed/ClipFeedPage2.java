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
	public final AbstractPostActions loader = new AbstractPostActions() {
		@Override
		public final void loadData(@Nullable FeedLoadCallback callback) {
			ItemDataSource.ListResultListener rows = ClipListFragment.appendTo(this, callback);
			feedHost.loadClipPost(clipId, null, new FeedAdapter.ApiCallback<ClipPost>() {
				@Override
				public void onSuccess(ClipPost clip) {
					KeyedEntry<ClipPost> entry = createItem(clip);
					if (entry != null) {
						addItem(entry);
					}
					feedHost.loadPlaylistPosts(new PostsLoadCallback(ClipFeedPage2.this, rows), null, playlistId);
				}

				@Override
				public void onError(@NonNull ApiResult error) {
					rows.onError(error.code, error.message);
				}
			});
		}

		@Override
		public final void refresh(@Nullable ContentListListener listener) {
			feedHost.loadPlaylistPosts(new PostsLoadCallback(ClipFeedPage2.this, listener), null, playlistId);
		}

		@Override
		public final void loadMore(@NonNull ListItem2<LoadMoreInfo> item, @Nullable ItemDataSource.ListResultListener listener) {
			if (item.type == AdFlags.LOAD_MORE) {
				feedHost.loadPlaylistPosts(new PostsLoadCallback(ClipFeedPage2.this, listener), item.data, playlistId);
			}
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
