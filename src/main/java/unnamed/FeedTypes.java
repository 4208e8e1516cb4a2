package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;


/**
 * Process-wide video state of the feed: the lookup of the pooled player of an entry, the play
 * mode, and the counters the video screens share.
 */
public final class FeedTypes {

    public static final int[] TYPES = new int[0];
    /** Placeholder colours of video covers, picked by the video key's hash. */
    public static final int[] colors = {
            Color.rgb(0x45, 0x5A, 0x64), Color.rgb(0x5D, 0x40, 0x37), Color.rgb(0x37, 0x47, 0x4F),
            Color.rgb(0x4E, 0x34, 0x2E), Color.rgb(0x26, 0x32, 0x38), Color.rgb(0x42, 0x42, 0x42)};

    /** Retries made since the last cancel, and when the last one was made. */
    public static int retryCount;
    public static long lastAttemptTime;
    /** Set when the feed's active (auto play) setting changes. */
    public static boolean activeStateChanged;
    /** When the network last moved from Wi-Fi to mobile, 0 when back on Wi-Fi. */
    public static long cellularStartTime;
    /** The play mode chosen by the user, 0 for automatic. */
    public static int preferredMode;
    /** True once a player pool exists. */
    public static boolean initialized;
    public static int cachedMode;

    private FeedTypes() {
    }

    /** The mode last resolved by getMode. */
    public static int getCachedMode() {
        return cachedMode;
    }

    /** The current play mode; 0 plays without caching ahead. */
    public static int getMode() {
        cachedMode = MediaPlayerCache.resolveCacheMode();
        return cachedMode;
    }

    /** Preloading the next clips is done off mobile data only. */
    public static boolean isPreloadEnabled() {
        return !App.networkMonitor().getNetworkStatus().isMobile();
    }

    /** Low-RAM devices keep a single player. */
    public static boolean isMultiPlayerEnabled() {
        ActivityManager am = App.activityManager();
        return am != null && !am.isLowRamDevice();
    }

    /** Pooled players that have a view but are still loading. */
    public static int getPendingRequestCount() {
        VideoPlayerCache cache = VideoPlayerCache.instance;
        if (cache == null)
            return 0;
        int count = 0;
        for (Object player : cache.playerPool.snapshot().values()) {
            VideoPlayer2 p = (VideoPlayer2) player;
            if (p.hasVideoView() && !p.isPrepared() && !p.isFailed())
                count++;
        }
        return count;
    }

    /** The pooled player of the entry's video, or null when there is none. */
    @Nullable
    public static VideoPlayer2 findPlayer(@NonNull Context context, @Nullable ListItem2<?> entry) {
        VideoPlayerCache.CacheKey key = cacheKey(entry);
        if (key == null)
            return null;
        VideoPlayer2 player = VideoPlayerCache.findCachedPlayer(context, key);
        initialized = true;
        return player;
    }

    /** The pooled player of the entry's video, created when there is none yet. */
    @Nullable
    public static VideoPlayer2 obtainPlayer(@NonNull Context context, @Nullable ListItem2<?> entry) {
        VideoPlayerCache.CacheKey key = cacheKey(entry);
        if (key == null)
            return null;
        VideoPlayer2 player = VideoPlayerCache.findCachedPlayer(context, key);
        initialized = true;
        if (player != null)
            return player;
        MediaPlayerCache pool = VideoPlayerCache.instance.playerPool;
        synchronized (pool) {
            return (VideoPlayer2) pool.get(key);
        }
    }

    /** Keyed like VideoPlayerCache.acquirePlayer, unmuted. */
    @Nullable
    private static VideoPlayerCache.CacheKey cacheKey(@Nullable ListItem2<?> entry) {
        if (entry == null || !(entry.data instanceof FeedItemData))
            return null;
        Video video = ((FeedItemData) entry.data).getVideo();
        if (video == null)
            return null;
        int flags = 0;
        String playerId;
        Uri uri;
        if (video.isDirect() || video.sourceType.equals("local")) {
            playerId = video.id;
            uri = video.m3u8Url;
            if (uri != null)
                flags |= 2;
            else
                uri = Uri.parse(video.url);
        } else {
            uri = VideoPlayerCache.resolveFeedUri(video);
            playerId = video.sourceVideoId;
        }
        return uri == null ? null : new VideoPlayerCache.CacheKey(playerId, uri, video.sourceType, flags);
    }
}
