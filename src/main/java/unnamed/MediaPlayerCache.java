/*
 * Supplies and frees the players in VideoPlayerCache's LRU pool, keyed by CacheKey. create makes a
 * VideoCardPresenter for any sourceType other than "normal" or "local". For those two it makes an
 * OwnerState over an HLS or progressive media source from the owner's factory holders.
 * resolveCacheMode's result decides whether that OwnerState gets a FootballTabController, and
 * entryRemoved hands each dropped player's release to the main thread.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import j$.util.Objects;

public final class MediaPlayerCache extends LruCache {

    public final VideoPlayerCache this$0;
    public final Context context;

    public MediaPlayerCache(@NonNull VideoPlayerCache videoPlayerCache, int size, @NonNull Context context) {
        super(size);
        this.this$0 = videoPlayerCache;
        this.context = context;
    }

    /**
     * On a mobile network the preferred mode is returned unchanged. Otherwise, preferred 1 gives
     * the preset video quality mode. Preferred 0 gives that quality mode when the cached mode is 0
     * or 1, and the cached mode otherwise. Any other preferred mode passes through. Example: on
     * Wi-Fi with preferred 0 and cached 2, the result is 2.
     */
    public static int resolveCacheMode() {
        int preferStatue = FeedTypes.preferredMode;
        int cacheStatue = FeedTypes.getCachedMode();
        int currentStatue = VideoModes.fromLabel(AppServices2.getInstance().getPreset().videoQuality);

        NetworkMonitor networkMonitor = App.networkMonitor();
        if (networkMonitor.getNetworkStatus().isMobile()) {
            return preferStatue;
        } else {
            if (preferStatue == 1) {
                return currentStatue;
            }
            if (preferStatue == 0) {
                if (cacheStatue == 1 || cacheStatue == 0) {
                    return currentStatue;
                }
                return cacheStatue;
            }
            return preferStatue;
        }
    }

    @Override
    @Nullable
    public final Object create(@NonNull Object cacheKey_) {
        Object mediaPlayer;
        VideoPlayerCache.CacheKey cacheKey = (VideoPlayerCache.CacheKey) cacheKey_;
        if (!"normal".equals(cacheKey.sourceType) && !"local".equals(cacheKey.sourceType)) {
            // Both branches build the same kind of presenter; the first passes a literal that
            // already equals sourceType.
            boolean flag = "dailymotion".equals(cacheKey.sourceType);
            if (flag) {
                NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
                mediaPlayer = new VideoCardPresenter(this.context, newsFeed,
                        "dailymotion", cacheKey.playerId);
            } else {
                NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
                mediaPlayer = new VideoCardPresenter(this.context, newsFeed,
                        cacheKey.sourceType, cacheKey.playerId);
            }
        } else {
            MediaSource source;
            VideoPlayerCache videoPlayerCache = this.this$0;
            if (!"local".equals(cacheKey.sourceType) && !"normal".equals(cacheKey.sourceType)) {
                source = null;
            } else {
                // acquirePlayer sets bit 2 only when the video has an m3u8 URL, so those keys take
                // the HLS factory and every other key takes the progressive one.
                boolean hlsUrl = (cacheKey.flags & 2) == 2;
                Uri video = cacheKey.sourceUri;
                if (hlsUrl) {
                    source = ((MediaSource.Factory) videoPlayerCache.hlsFactoryHolder.get())
                            .createMediaSource(MediaItem.fromUri(video));
                } else {
                    source = ((MediaSource.Factory) videoPlayerCache.progressiveFactoryHolder.get())
                            .createMediaSource(MediaItem.fromUri(video));
                }
            }

            if (source != null) {
                NewsFeedBackend newsFeed = App.appState().getNewsFeedBackend();
                LoadPolicy loadPolicy = new LoadPolicy(videoPlayerCache.bandwidthMeter);

                int minimumLoadableRetryCount = -1;
                loadPolicy.setMinimumLoadableRetryCount(minimumLoadableRetryCount);

                // Bit 1 is the muted flag. isLocal reads the same bit 2 that chose the HLS
                // factory, so sourceState is 2 for HLS keys and 1 otherwise.
                boolean isMute = (cacheKey.flags & 1) == 1;
                boolean isLocal = (cacheKey.flags & 2) == 2;
                int sourceState = isLocal ? 2 : 1;

                OwnerState player = new OwnerState(
                        this.context,
                        newsFeed,
                        cacheKey.sourceUri,
                        source, isMute, loadPolicy, sourceState);
                player.loadPolicyProvider = new LoadPolicyProvider(loadPolicy);
                player.playbackListener = new PlayerListener(player);

                int cacheMode = resolveCacheMode();
                // Modes 0 and 1 leave playerState.listener unset; any other mode attaches a
                // FootballTabController.
                if (cacheMode != 0 && cacheMode != 1) {
                    FootballTabController controller = new FootballTabController(this, player);
                    player.playerState.listener = controller;
                }
                mediaPlayer = player;
            } else {
                mediaPlayer = null;
            }
        }

        return mediaPlayer;
    }

    @Override
    public final void entryRemoved(boolean evicted, @NonNull Object key, @NonNull Object oldValue, @Nullable Object newValue) {
        VideoPlayerCache.CacheKey cacheKey = (VideoPlayerCache.CacheKey) key;
        VideoPlayer2 oldPlayer = (VideoPlayer2) oldValue;
        VideoPlayer2 newPlayer = (VideoPlayer2) newValue;
        // Fails fast, before any release is posted, if a null old value ever arrives.
        Objects.requireNonNull(oldPlayer);
        // Every removal, whether an eviction or a replacement, releases the old player on the main
        // thread.
        ThreadUtils.postToMainThread(oldPlayer::release);
    }
}
