/*
 * Keeps a single process-wide pool of video players, with three slots when multi-player mode is on
 * and one otherwise; the shared instance is made on the first findCachedPlayer call. acquirePlayer
 * turns a Video into a CacheKey, picking the URI, id and flag bits by video kind, and returns a
 * pooled player only when that key is already present. The constructor builds one media data
 * source over OkHttp with its own user agent, shared by the HLS and progressive factory holders.
 * It also registers a network listener for mobile and Wi-Fi switches. releaseAll releases every
 * pooled player but leaves them in the pool.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

import j$.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class VideoPlayerCache {

    @NonNull
    public final HlsFactoryHolder hlsFactoryHolder = new HlsFactoryHolder(this);
    @NonNull
    public final MediaPlayerCache playerPool;
    @NonNull
    public final ProgressiveFactoryHolder progressiveFactoryHolder = new ProgressiveFactoryHolder(this);
    @NonNull
    public final BandwidthTracker bandwidthMeter;
    @NonNull
    public final DefaultDataSource.Factory dataSourceFactory;

    /**
     * Set by findCachedPlayer on first use; releaseAll does nothing while it is null.
     */
    @Nullable
    public static VideoPlayerCache instance;

    public VideoPlayerCache(@NonNull Context context) {
        int poolSize = 1;
        if (FeedTypes.isMultiPlayerEnabled()) {
            poolSize = 3;
        }

        playerPool = new MediaPlayerCache(this, poolSize, context);
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
        DefaultBandwidthMeter cache = builder.build();
        // The DefaultBandwidthMeter built above only becomes the HTTP transfer listener below.
        // This field is a separate tracker that MediaPlayerCache passes to each player's
        // LoadPolicy.
        bandwidthMeter = new BandwidthTracker();

        OkHttpClient client = new OkHttpClient();
        HttpSource.Factory httpFactory = new HttpSource.Factory(client);
        String appName = context.getString(StringIds.app_name_title);
        // Stays "?" when the package lookup throws NameNotFoundException.
        String versionName = "?";

        try {
            String pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo pInfo = PackageUtils.getPackageInfo(pm, pkgName);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // For app name "App" and version "2.0" this yields "App/2.0 (Linux;Android ", then the OS
        // release, then ") AndroidXMedia3/1.4.0".
        httpFactory.userAgent = new StringBuilder().append(appName).append("/")
                .append(versionName).append(" (Linux;Android ")
                .append(Build.VERSION.RELEASE).append(") AndroidXMedia3/1.4.0").toString();
        // Lets the meter observe every HTTP transfer and estimate bandwidth from it.
        httpFactory.transferListener = cache;

        // Media3's DefaultDataSource sends http and https URIs to the OkHttp factory and handles
        // local file and content URIs itself.
        dataSourceFactory = new DefaultDataSource.Factory(context, httpFactory);
        NetworkMonitor networkMonitor = App.networkMonitor();
        // The inner listener reads this instance's playerPool, so it is tied to this cache.
        networkMonitor.addListener(new NetworkStateListener(networkMonitor));
    }

    public static void releaseAll() {
        VideoPlayerCache player = instance;
        if (player == null) {
            return;
        }

        // snapshot is a copy, so releasing players cannot disturb the iteration; the entries stay
        // in the pool afterward.
        Map<?, VideoPlayer2> players = player.playerPool.snapshot();
        Collection<VideoPlayer2> controllers = players.values();

        for (VideoPlayer2 controller : controllers) {
            controller.release();
        }
    }

    /**
     * Finds the first feed provider whose sourceType equals the video's and replaces every "$ID"
     * in its template with sourceVideoId, so "/v/$ID" with id "abc" becomes "/v/abc". Returns null
     * when the config, the provider list or a match is missing.
     */
    @Nullable
    public static Uri resolveFeedUri(@NonNull Video video) {
        FeedConfig feedConfig = App.appState().getNewsFeedBackend().userInfoSync.feedConfig;
        Iterable providers = feedConfig != null ? feedConfig.videoProviders : null;
        if (providers == null) {
            return null;
        }

        FeedEntry feedEntry = null;
        for (Object provider : providers) {
            if (((FeedEntry) provider).sourceType.equals(video.sourceType)) {
                feedEntry = (FeedEntry) provider;
                break;
            }
        }
        if (feedEntry == null) {
            return null;
        }
        return Uri.parse(feedEntry.urlTemplate.replace("$ID", video.sourceVideoId));
    }

    @Nullable
    public static VideoPlayer2 acquirePlayer(@NonNull Context context,
                                                      @NonNull Video video,
                                                      boolean muted) {
        // Bit 1 marks muted; bit 2 is added below for videos with an m3u8 URL.
        int statue = muted ? 1 : 0;
        String playerId;
        Uri sourceUri;

        // Direct and local videos are keyed by id and prefer m3u8Url. Other videos are keyed by
        // sourceVideoId and resolved through the feed template.
        if (video.isDirect() || video.sourceType.equals("local")) {
            playerId = video.id;
            sourceUri = video.m3u8Url;
            // A muted video with an m3u8 URL gets flags 3; without one it keeps 1 and plays its
            // plain url.
            if (sourceUri != null) {
                statue |= 2;
            } else {
                sourceUri = Uri.parse(video.url);
            }
        } else {
            // Feed-resolved keys carry only the mute bit.
            sourceUri = resolveFeedUri(video);
            playerId = video.sourceVideoId;
        }

        if (sourceUri == null) {
            return null;
        } else {
            CacheKey cacheKey = new CacheKey(playerId, sourceUri, video.sourceType, statue);
            return findCachedPlayer(context, cacheKey);
        }
    }

    @Nullable
    public static VideoPlayer2 findCachedPlayer(@NonNull Context context,
                                                         @NonNull CacheKey cacheKey) {
        // Passes the application context, so the long-lived pool holds it rather than the caller's
        // context.
        if (instance == null) {
            instance = new VideoPlayerCache(context.getApplicationContext());
        }
        VideoPlayerCache cache = instance;
        MediaPlayerCache player = cache.playerPool;
        VideoPlayer2 result;
        // Checking containsKey first makes a miss return null instead of letting LruCache.get call
        // create. LruCache locks on itself, so holding its lock keeps the check and the get
        // atomic. A hit also marks the entry most recently used.
        synchronized (player) {
            if (cache.playerPool.snapshot().containsKey(cacheKey)) {
                result = (VideoPlayer2) cache.playerPool.get(cacheKey);
            } else {
                result = null;
            }
        }
        return result;
    }

    public static final class CacheKey {
        @NonNull
        final public String playerId;
        @NonNull
        final public Uri sourceUri;
        @NonNull
        final public String sourceType;
        final public int flags;

        public CacheKey(@NonNull String playerId,
                 @NonNull Uri uri,
                 @NonNull String sourceType, int flags) {
            this.playerId = playerId;
            this.sourceUri = uri;
            this.sourceType = sourceType;
            this.flags = flags;
        }

        /**
         * Equality ignores sourceType; hashCode uses the same three fields, so equal keys always
         * hash alike.
         */
        @Override
        public final boolean equals(Object any) {
            if (this == any) {
                return true;
            } else if (!(any instanceof CacheKey)) {
                return false;
            } else {
                CacheKey cacheKey = (CacheKey) any;
                Uri uri = cacheKey.sourceUri;
                return sourceUri.equals(uri) && flags == cacheKey.flags && playerId.equals(cacheKey.playerId);
            }
        }

        @Override
        public final int hashCode() {
            Object[] any = {playerId, sourceUri, flags};
            return Objects.hash(any);
        }

        @Override
        public final String toString() {
            return sourceUri + " statue:" + flags;
        }
    }

    public final class NetworkStateListener implements NetworkMonitor.NetworkListener {
        @NonNull
        public NetworkMonitor.NetworkStatus lastNetworkState;

        public NetworkStateListener(@NonNull NetworkMonitor networkMonitor) {
            lastNetworkState = networkMonitor.getNetworkStatus();
        }

        @Override
        public final void onStatusChanged(@NonNull NetworkMonitor.NetworkStatus newState) {
            // Offline states return before lastNetworkState changes, so Wi-Fi, then offline, then
            // mobile still counts as a Wi-Fi-to-mobile switch.
            if (!newState.isConnected()) {
                return;
            }

            if (newState.isMobile() && lastNetworkState.isWifi()) {
                // Marks when the current cellular period began.
                FeedTypes.cellularStartTime = SystemClock.elapsedRealtime();
            } else if (newState.isWifi() && lastNetworkState.isMobile()) {
                // On return to Wi-Fi the start time is cleared only when the cached mode is not 0.
                if (FeedTypes.getCachedMode() != 0) {
                    FeedTypes.cellularStartTime = 0L;
                }

                Map<?, VideoPlayer2> players = playerPool.snapshot();
                Collection<VideoPlayer2> controllers = players.values();
                Iterator<VideoPlayer2> player = controllers.iterator();

                while (player.hasNext()) {
                    VideoPlayer2 controller = player.next();
                    ListItem2 item = controller.getPlayerHolder();
                    // Shows the cellular toast for the first pooled player whose holder item has
                    // flag 128, then stops; nothing shows if none qualifies.
                    if (item != null && item.hasFlag(128)) {
                        Toast2.makeText(controller.getContext(), StringIds.toast_network_cellular, 2500).show(false);
                        break;
                    }
                }
            }

            lastNetworkState = newState;
        }
    }
}
