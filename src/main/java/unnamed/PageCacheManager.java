/*
 * Preloads article pages into a disk HTTP cache. preloadUrl checks the per-network setting and
 * posts a task to the HttpCache. schedulePreload runs up to four PageCacheRequests at once and
 * queues the rest, and drainQueue later feeds queued URLs back in. A successful request stores the
 * response and records the URL in a TimedCache; both preload paths skip that URL until its entry
 * expires.
 */
package unnamed;

import android.database.sqlite.SQLiteClosable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.Lazy;
import com.opera.android.browser.webview.WebViewTab;
import com.opera.android.http.HttpCache;
import com.opera.android.http.HttpClient;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.SimpleAsyncTask;
import com.opera.android.utilities.StringUtils;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.net.CookieManager;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Preloads a page's content by downloading source.
 *
 * <p/>
 * To preload pages you should call {@link #preloadUrl(String)}
 */
public final class PageCacheManager {
    /**
     * Cap on in-flight PageCacheRequests; once four are active, schedulePreload puts new URLs in
     * pendingUrls instead.
     */
    private static final int MAX_QUEUE = 4;
    /**
     * Cap on pendingUrls; adding a 101st URL first drops the oldest one from the head.
     */
    private static final int MAX_REQUEST = 100;
    private static final int MAX_CACHE_ENTRIES = 100;
    /**
     * PageCacheFactory creates the disk cache only when free space is strictly above this;
     * CACHE_SIZE is the size it passes to DiskCache.
     */
    static final int MIN_ALLOWED_CACHE_SIZE = 20 * 1024 * 1024; // 20 MiB
    static final int CACHE_SIZE = 3 * 1024 * 1024;
    private static final int CONNECT_TIMEOUT = 15;
    /**
     * Ten minutes, 600000 ms, used as the TimedCache timeout.
     */
    private static final long CACHE_TIMEOUT = TimeUnit.MINUTES.toMillis(10);

    /**
     * The pool size is twice the CPU count, kept between 5 and 10: 2 CPUs give 5, 4 give 8, 8 give
     * 10.
     */
    @NonNull
    public static final ExecutorService executor = App.limitedExecutor(MathUtils.clamp(2 * DeviceInfo.getCpuCount(), 5, 10));

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    @Nullable
    public static volatile PageCacheManager instance;

    /**
     * Tasks by URL; cancelPreload removes and cancels the one for a given URL.
     */
    @NonNull
    public final HashMap<String, SimpleAsyncTask> tasks = new HashMap<>();
    /**
     * In-flight requests; schedulePreload adds to this set, and cancelPreload removes and aborts
     * entries.
     */
    @NonNull
    public final Set<PageCacheRequest> activeRequests = SetFactory.newSet();
    /**
     * Waiting URLs. New ones go to the tail, overflow drops from the head, and drainQueue takes
     * from the tail, so the newest URL is served first.
     */
    @NonNull
    public final ArrayDeque<String> pendingUrls = new ArrayDeque<>();
    /** URLs whose cache hit was already reported; the WebView thread adds to it. */
    @NonNull
    public final Set<String> seenUrls = DesugarCollections.synchronizedSet(new HashSet<>());
    /**
     * Its expirations map is what preloadUrl and schedulePreload check to skip URLs already
     * downloaded within the timeout.
     */
    @NonNull
    public final TimedCache<String> cache = new TimedCache<>(CACHE_TIMEOUT, MAX_CACHE_ENTRIES, true);
    @NonNull
    public final DeferredRunner deferredRunner = new DeferredRunner();
    @NonNull
    public final PageCacheFactory factory = new PageCacheFactory();

    public PageCacheManager() {
        // deferredRunner is marked ready through the factory subscription; separately,
        // getHttpCache returns null until the factory is initialized.
        Lazy.subscribe(factory, deferredRunner::markReady);
    }

    @NonNull
    public static PageCacheManager getInstance() {
        if (instance == null) {
            synchronized (PageCacheManager.class) {
                if (instance == null) {
                    instance = new PageCacheManager();
                }
            }
        }
        return instance;
    }

    public final boolean isPreloadEnabled() {
        // Without a cache there is no preloading, whatever the setting.
        if (getHttpCache() == null) {
            return false;
        } else {
            NetworkType type = App.networkMonitor().getNetworkStatus().getNetworkType();
            int result = FeedConfig.IntOption.ARTICLE_PAGE_PRELOAD_SETTING.getInt(FeedConfig.PREFS);
            // Each network type has its own bit in the preload setting
            switch (type.ordinal()) {
                // For example, a setting of 5 (bits 1 and 4) enables ordinals 2 and 4 only;
                // ordinals outside 2 to 5 are always off.
                case 2:
                    return (result & 1) == 1;
                case 3:
                    return (result & 2) == 2;
                case 4:
                    return (result & 4) == 4;
                case 5:
                    return (result & 8) == 8;
                default:
                    return false;
            }
        }
    }

    /**
     * Adds a new url to a preload queue
     *
     * @return {@code String} with the url passed if it was queued for preloading.
     * {@code null} otherwise.
     */
    @Nullable
    public final String preloadUrl(@NonNull String url) {
        if (!isPreloadEnabled()) {
            return null;
        }
        // URLs downloaded within the timeout are not preloaded again.
        if (cache.expirations.containsKey(url)) {
            return null;
        }
        // isPreloadEnabled has just returned true, which requires this cache to be non-null.
        HttpCache cache = getHttpCache();
        cache.post(new DispatchRunnable8(7, this, url));
        // The returned URL means the work was handed on, not that the page is already cached.
        return url;
    }

    /**
     * Looks in three places in order: a running task, the pending queue and the active requests.
     */
    public final void cancelPreload(@NonNull String url) {
        SimpleAsyncTask asyncTask = tasks.remove(url);
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        // A URL found in the pending queue has no request yet, so there is nothing to abort.
        if (pendingUrls.remove(url)) {
            return;
        }

        for (PageCacheRequest request : activeRequests) {
            if (url.equals(request.url)) {
                activeRequests.remove(request);
                request.abort();
                // Leaving the loop right after the removal means the iterator is never advanced
                // over the changed set.
                break;
            }
        }
    }

    public final void schedulePreload(@NonNull String url) {
        if (cache.expirations.containsKey(url)) {
            return;
        }

        // For example, with three active requests a new URL starts at once, while with four it
        // goes to pendingUrls.
        if (activeRequests.size() < MAX_QUEUE) {
            HttpCache cache = getHttpCache();
            if (cache == null)
                return;
            // schedulePreload never starts a second request for a URL that already has one in
            // flight.
            for (PageCacheRequest request : activeRequests) {
                if (url.equals(request.url)) {
                    return;
                }
            }
            PageCacheRequest request = new PageCacheRequest(App.cookieManager(), url, cache, new RequestDoneCallback(this, 3));
            activeRequests.add(request);
            App.pageLoader().enqueue(request);
            EventDispatcher2.post(new PageCacheEvent(PageCacheEvent.Type.PAGE_CACHE_REQUESTS));
        } else {
            String preloadUrl = url;
            if (!pendingUrls.contains(preloadUrl)) {
                // A URL that is already waiting keeps its place; a full queue loses its oldest URL
                // to make room.
                if (pendingUrls.size() >= MAX_REQUEST) {
                    pendingUrls.removeFirst();
                }
                pendingUrls.addLast(url);
            }
        }
    }

    @Nullable
    public final HttpCache getHttpCache() {
        // Null both before the factory is initialized and when the factory built no cache because
        // it found no writable directory or too little free space.
        return factory.isInitialized() ? (HttpCache) factory.get() : null;
    }

    /**
     * Under the memory cache's lock, the cache is disabled, emptied and re-enabled, and its
     * database is closed and dropped. The TimedCache is then cleared on the main thread, so URLs
     * preloaded earlier can be scheduled again.
     */
    public final void clear() {
        HttpCache cache = getHttpCache();
        if (cache != null) {
            HttpCache.MemoryCache memoryCache = cache.memoryCache;
            synchronized (memoryCache) {
                cache.memoryCache.active = false;
                cache.memoryCache.evictAll();
                cache.memoryCache.active = true;
                SQLiteClosable database = cache.database;
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception e) {
                        // Closing failures are ignored
                    }
                    cache.database = null;
                }
            }
        }
        TimedCache<String> cache1 = this.cache;
        ThreadUtils.runOnMainThread(cache1::clear);
    }

    /** Tells the listeners that the page of url is now in the cache. */
    public final void onCached(@NonNull String url) {
        EventDispatcher2.post(new PageCacheEvent(PageCacheEvent.Type.PAGE_CACHE_DOWNLOADED));
    }

    public final void drainQueue() {
        // Each pass removes one URL, so the loop always ends. schedulePreload may still discard
        // that URL when it is cached, already active or there is no HttpCache.
        while (pendingUrls.size() > 0 && activeRequests.size() < MAX_QUEUE) {
            schedulePreload(pendingUrls.pollLast());
        }
    }

    /**
     * A low-priority GET that downloads one page into the HttpCache and calls its
     * RequestDoneCallback on both failure and success.
     */
    public static final class PageCacheRequest extends HttpClient.Request {
        @NonNull
        public final CookieManager cookieManager;
        @NonNull
        public final HttpCache httpCache;
        @NonNull
        public final RequestDoneCallback callback;
        @NonNull
        public final String userAgent;

        public PageCacheRequest(
                @NonNull CookieManager cookieManager,
                @NonNull String url,
                @NonNull HttpCache httpCache,
                @NonNull RequestDoneCallback callback) {
            // RetryPolicy receives 1 and CONNECT_TIMEOUT, which is 15.
            super(url, HttpClient.Request.Method.GET, new HttpClient.Request.RetryPolicy(1, CONNECT_TIMEOUT), HttpClient.TrafficType.RECOMMENDATIONS);
            this.cookieManager = cookieManager;
            this.httpCache = httpCache;
            this.callback = callback;
            System.currentTimeMillis();
            priority = HttpClient.Request.Priority.LOW;
            // The user agent is fixed at construction: the agent built from the base one and the
            // user's setting, or the base agent when that result is empty.
            String ua = UserAgentHelper.getUserAgent();
            userAgent = StringUtils.defaultIfEmpty(
                    WebViewTab.buildUserAgent(ua, AppSettings.getInstance().getUserAgent()),
                    ua
            );
        }

        /**
         * True only for NO_COMPRESSION; desktopMode does not affect the answer.
         */
        public final boolean overridesProperty(@NonNull SettingsManager.CompressionMode property, boolean desktopMode) {
            return property == SettingsManager.CompressionMode.NO_COMPRESSION;
        }

        @Override
        public final boolean shouldRetry(HttpClient.Request.Error error) {
            // Retries only while the device reports a connection, and then only if the base policy
            // also allows it.
            return App.networkMonitor().getNetworkStatus().isConnected() && super.shouldRetry(error);
        }

        @Override
        public final @NonNull CookieManager getCookieManager() {
            return cookieManager;
        }

        @Override
        public final @NonNull String getUserAgent() {
            return userAgent;
        }

        @Override
        public final void onFailure(String error, boolean timeout) {
            callback.onDone(this);
        }

        @Override
        public final boolean onSuccess(HttpResponse response) throws IOException {
            // The response is stored under the URL with its fbt_token query parameter removed, so
            // the stored key does not depend on that token.
            httpCache.cacheResponse(NewsUrlUtils.removeQueryParams(url, Collections.singleton("fbt_token"), false), response);
            PageCacheManager manager = instance;
            if (manager != null) {
                TimedCache cache = manager.cache;
                String url = this.url;
                long minDelay = TimedCache.minDelayMillis;
                long timeout = cache.timeoutMillis;
                // min(minDelay, timeout) is never above timeout, so delay always equals
                // timeoutMillis; with a 600000 ms timeout, the entry expires 600000 ms of uptime
                // from now.
                long delay = Math.max(Math.min(minDelay, timeout), timeout);
                long uptimeMillis = SystemClock.uptimeMillis();
                // The cleanup runnable is posted on the cache's handler for the moment this entry
                // falls due.
                cache.handler.postDelayed(cache.cleanup, delay);
                Long expiration = uptimeMillis + delay;
                cache.expirations.put(url, expiration);
            }
            callback.onDone(this);
            EventDispatcher2.post(new PageCacheEvent(PageCacheEvent.Type.PAGE_CACHE_DOWNLOADED));
            return true;
        }

        @Override
        public final void prepareRequest(StreamSink client) {
            super.prepareRequest(client);
            client.setHeader("accept", "*/*");
        }
    }
}
