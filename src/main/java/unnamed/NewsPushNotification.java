/*
 * Base behaviour for news push notifications. It builds from a Bundle of article, request,
 * backend, icon and header fields, and writes or reads the same fields after the parent's data in
 * a versioned stream. Before a push is shown, onAutoCancel drops it if its backend differs from
 * the current feed mode, its source or channel is off, or its article was already pushed. When
 * stats are on, each drop posts a discard event. saveRecentHistory records the article id. Icons
 * are loaded on the main thread while the caller blocks on an IconCallback until the load
 * succeeds, fails or a network-dependent timeout passes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;

import j$.util.DesugarCollections;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class NewsPushNotification extends PushNotification {

    /**
     * Empty when the bundle has no article id; it also serves as the rule id and as the value
     * stored in push history.
     */
    @NonNull
    public volatile String articleId;
    @NonNull
    public volatile String requestId;
    @NonNull
    public final FeedMode newsBackend;
    @NonNull
    public final String headerTitle;

    @Nullable public Uri iconUri;
    @Nullable public Bitmap largeIcon;
    /**
     * Once true it stays true, because fetchIcon only ORs new failures into it; it is reported in
     * event extras together with iconFetchResult.
     */
    public volatile boolean iconFetchFailed;
    /**
     * Describes the last icon fetch outcome: OK, an error name, or a block-timeout note.
     */
    @NonNull public volatile String iconFetchResult;

    public static final long ICON_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);
    /**
     * Wait used when offline, or on a network type that has no timeout of its own.
     */
    public static final long FALLBACK_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);

    @NonNull
    public final NewsPushHolder pushProvider;

    /**
     * When false, onAutoCancel skips the duplicate check and saveRecentHistory returns without
     * writing.
     */
    public volatile boolean recordHistory = true;

    public NewsPushNotification(
            @NonNull Context context,
            @NonNull Bundle source,
            @Nullable ClickIntentProvider clickIntentProvider,
            @NonNull NewsPushHolder pushProvider)
            throws IllegalArgumentException {
        super(context, source, clickIntentProvider);

        this.pushProvider = pushProvider;

        // A missing key yields -1. An id that matches no FeedMode, or that maps to None, throws
        // IllegalArgumentException.
        int feedId = source.getInt("news_backend", -1);
        FeedMode feedMode = null;
        for (FeedMode candidate : FeedMode.values()) {
            if (feedId == candidate.id) {
                feedMode = candidate;
                break;
            }
        }
        if (feedMode == null) throw new IllegalArgumentException("Missing or invalid news backend");
        if (feedMode == FeedMode.None) {
            throw new IllegalArgumentException(
                    "Not allowed to use news source 'none' for news pushes");
        }
        newsBackend = feedMode;
        articleId = source.getString("news_article_id", "");
        requestId = source.getString("news_request_id", "");
        iconFetchFailed = source.getBoolean("news_icon_fetch_failed", false);
        iconFetchResult = source.getString("news_icon_fetch_result", "");

        String icon = source.getString("news_icon_url");
        // An empty or missing icon URL leaves iconUri null.
        iconUri = TextUtils.isEmpty(icon) ? null : Uri.parse(icon);

        headerTitle = source.getString("news_header_title", "");
    }

    @NonNull
    public static Bundle read(@NonNull DataInputStream input) throws IOException {
        Bundle bundle = PushNotification.read(input);
        int ver = input.readInt();
        if (ver != 3) {
            throw new IOException("Bad news push notification version");
        }
        bundle.putString("news_article_id", input.readUTF());
        bundle.putString("news_request_id", input.readUTF());
        bundle.putInt("news_backend", input.readInt());
        bundle.putBoolean("news_icon_fetch_failed", input.readBoolean());
        bundle.putString("news_icon_fetch_result", input.readUTF());
        bundle.putString("news_icon_url", input.readUTF());
        bundle.putString("news_header_title", input.readUTF());
        return bundle;
    }

    @Override
    public boolean onAutoCancel(boolean userAction) {
        ModeController modeController = AppSettings.getModeController();
        // The controller is initialized before its mode is read.
        modeController.ensureInitialized();
        FeedMode feedMode = modeController.mode;

        if (feedMode != newsBackend) {
            if (reportStats) {
                NotificationEvent.NotificationEventBuilder eventBuilder =
                        new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, this);
                eventBuilder.event.reason = ValueKind.WRONG_BACKEND;
                boolean canShow = PushNotificationManager.canShowNow(context, this);
                NotificationEvent event = eventBuilder.event;
                event.canShow = canShow;
                EventDispatcher2.post(event);
            }
            return true;
        }

        if (!isSourceEnabled()) {
            if (reportStats) {
                NotificationEvent.NotificationEventBuilder eventBuilder =
                        new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, this);
                eventBuilder.event.reason = ValueKind.NEWS_NOTIFICATIONS_DISABLED;
                boolean canShow = PushNotificationManager.canShowNow(context, this);
                NotificationEvent event = eventBuilder.event;
                event.canShow = canShow;
                EventDispatcher2.post(event);
            }

            return true;
        }
        // News-bar notifications are gated by news-bar availability instead of the channel
        // setting, and they are dropped without a discard event.
        if (this instanceof NewsBarNotification) {
            if (!NewsBarConditions.isAvailable()) {
                return true;
            }
        } else if (!NotificationHelper.isChannelNotificationEnabled(getChannel())) {
            if (reportStats) {
                NotificationEvent.NotificationEventBuilder eventBuilder =
                        new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, this);
                eventBuilder.event.reason = ValueKind.NEWS_NOTIFICATION_CHANNEL_DISABLED;
                boolean canShow = PushNotificationManager.canShowNow(context, this);
                NotificationEvent event = eventBuilder.event;
                event.canShow = canShow;
                EventDispatcher2.post(event);
            }

            return true;
        }

        // The duplicate check runs only for non-user displays with history recording on, and only
        // in NewsFeed mode with a non-empty article id.
        if (!userAction && recordHistory) {
            if (feedMode == FeedMode.NewsFeed && !TextUtils.isEmpty(articleId)) {
                // The returned value is discarded; the call is made before NewsPushHistory.prefs
                // is read.
                pushProvider.history.get();
                String stored = NewsPushHistory.prefs.getString("recent_news_push_history", null);
                // History is stored as one newline-separated string of article ids, and a missing
                // key gives an empty list.
                List<String> history = stored != null
                        ? Arrays.asList(stored.split("\n"))
                        : Collections.<String>emptyList();

                boolean inHistory = false;
                // The scan starts at the newest end, since saveRecentHistory appends ids at the
                // tail.
                for (int i = history.size() - 1; i >= 0; --i) {
                    String id = history.get(i);
                    if (articleId.equals(id)) {
                        inHistory = true;
                        break;
                    }
                }

                boolean duplicate = inHistory;
                if (!duplicate) {
                    // An id not found in stored history is checked by a RecentPushCheck on the
                    // main thread, with FALSE as the fallback result.
                    RecentPushCheck async = new RecentPushCheck(this);
                    duplicate = ThreadUtils.callOnMainThreadOrDefault(async, Boolean.FALSE).booleanValue();
                }

                if (duplicate) {
                    if (reportStats) {
                        NotificationEvent.NotificationEventBuilder eventBuilder =
                                new NotificationEvent.NotificationEventBuilder(PushChannels.DISCARDED, this);
                        // ALREADY_RECEIVED means the id is in the stored history. EXIST_IN_CACHE
                        // means only the recent check matched.
                        eventBuilder.event.reason = inHistory ? ValueKind.ALREADY_RECEIVED : ValueKind.EXIST_IN_CACHE;
                        boolean canShow = PushNotificationManager.canShowNow(context, this);
                        NotificationEvent event = eventBuilder.event;
                        event.canShow = canShow;
                        EventDispatcher2.post(event);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void saveRecentHistory() {
        if (!recordHistory) {
            return;
        }
        pushProvider.history.get();
        PrefFile.MmkvPreferences prefs = NewsPushHistory.prefs;
        String stored = prefs.getString("recent_news_push_history", null);
        List<String> history = new ArrayList<>(stored != null
                ? Arrays.asList(stored.split("\n"))
                : Collections.<String>emptyList());
        history.add(articleId);
        // Only the latest 50 article ids are kept.
        if (history.size() > 50) {
            // One removal is enough because each call adds a single id: 50 stored ids become 51,
            // then 50 again.
            history.remove(0);
        }
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putString("recent_news_push_history", TextUtils.join("\n", history));
        editor.apply(true);
        BoundedList shown = NewsPushHolder.shownArticles;
        boolean contains;
        // shownArticles is shared, so its items are read under its lock.
        synchronized (shown) {
            String id = articleId;
            contains = shown.items.contains(id);
        }
        if (contains) {
            BoundedList recent = new BoundedList<>(30);
            List recentIds = (List) NewsPushHistory.readRecentList();
            recent.items.addAll(recentIds);
            recent.trim();
            String id = articleId;
            // Removing the id before adding it moves an existing entry to the end instead of
            // duplicating it.
            recent.items.remove(id);
            recent.add(id);
            NewsPushHistory.writeRecentList(DesugarCollections.unmodifiableList(recent.items));
        }
    }

    /**
     * With a bitmap, the fetched image replaces the default icon. Without one, the default glyph
     * is drawn over the default push background. The small logo is set only when the use_push_logo
     * resource is true.
     */
    public void bindIcon(@NonNull RemoteViews layout, @Nullable Bitmap icon) {
        if (icon != null) {
            layout.setViewVisibility(ViewIds.default_icon, View.GONE);
            layout.setImageViewBitmap(ViewIds.icon, icon);
        } else {
            layout.setViewVisibility(ViewIds.icon, View.VISIBLE);
            layout.setViewVisibility(ViewIds.default_icon, View.VISIBLE);
            layout.setImageViewBitmap(ViewIds.default_icon, getDefaultIcon());
            layout.setImageViewResource(ViewIds.icon, DrawableResources.default_push_background);
        }
        if (App.appContext.getResources().getBoolean(BoolResources.use_push_logo)) {
            layout.setImageViewResource(ViewIds.small_icon, DrawableResources.push_icon);
        }
    }

    public boolean isSourceEnabled() {
        return AppSettings.getInstance().isNotificationEnabled(getChannel());
    }

    /**
     * Takes the default glyph from the shared bitmap memory cache. On a miss it renders the
     * drawable at its intrinsic size and caches the result. Returns null if the drawable or the
     * rendered bitmap is unavailable.
     */
    @Nullable
    public final Bitmap getDefaultIcon() {
        int iconRes = GlyphResources.glyph_notification_default_icon;
        IconCacheKey key = new IconCacheKey(iconRes);
        BitmapMemoryCache cache = BitmapMemoryCache.Holder.instance;
        CachedBitmap cached = (CachedBitmap) cache.getBitmap(key);
        if (cached == null) {
            Drawable drawable = DrawableUtils.getDrawable(context, iconRes);
            Bitmap rendered;
            if (drawable == null) {
                rendered = null;
            } else {
                rendered = BitmapTransforms.fromDrawable(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            if (rendered == null) {
                return null;
            }
            cached = new CachedBitmap(rendered);
            SizedLruCache lru = cache.cache;
            lru.put(key, cached);
            // Trimming is skipped while the cache's hitCount is above zero.
            if (cache.hitCount.get() == 0) {
                lru.trimToSize(cache.maxSize);
            }
        }
        return cached.bitmap;
    }

    @Override
    public boolean hasTimeoutOrGroup() {
        // Also true when the bundle source is a NewsArticleAction.
        return super.hasTimeoutOrGroup() || bundleSource instanceof NewsArticleAction;
    }

    @NonNull
    @Override
    public NotificationBuilderCompat buildNotification() {
        NotificationBuilderCompat builder = super.buildNotification();
        // System style uses the big-text layout with the large icon, the header as sub text (null
        // when empty) and a fixed small-icon colour. Any other style uses the subclass's
        // RemoteViews as the content view.
        if (collapseStyle == PushNotification.Style.SYSTEM) {
            builder.setLargeIcon(largeIcon);
            builder.setStyle(new NotificationCompat.BigTextStyle());
            String h = headerTitle;
            builder.setSubText(TextUtils.isEmpty(h) ? null : h);
            builder.setContentTitle(title);
            builder.color = ContextColors.getColor(
                    context, ColorResources2.notification_system_style_small_icon_color);
        } else {
            RemoteViews remote = createRemoteViews();
            builder.notification.contentView = remote;
        }
        return builder;
    }

    @NonNull
    public abstract RemoteViews createRemoteViews();

    /**
     * Dismissal goes to the overridable onCleared hook, which does nothing at this level.
     */
    @Override
    public final void onDismiss() {
        onCleared();
    }

    public void onCleared() {}

    /**
     * Falls back to the app name when the header title is empty.
     */
    @NonNull
    public String getTitle() {
        String h = headerTitle;
        return TextUtils.isEmpty(h) ? context.getString(StringIds.app_name_title) : h;
    }

    /**
     * Blocks the calling thread until the icon loads, fails or times out, while the load itself is
     * started on the main thread. A null URL returns null at once. Success sets the result to OK;
     * a null bitmap sets iconFetchFailed.
     */
    @Nullable
    public Bitmap fetchIcon(
            @Nullable Uri url, int widthPx, int heightPx, long minTimeoutMs) {
        if (url == null) {
            return null;
        }
        NewsPushNotification.IconCallback callback = new NewsPushNotification.IconCallback(minTimeoutMs, url);
        String url1 = url.toString();
        ThreadUtils.postToMainThread(new FetchIconTask(this, callback, url1, widthPx, heightPx));
        callback.await();
        iconFetchFailed = iconFetchFailed || callback.bitmap == null;
        if (callback.bitmap != null) {
            iconFetchResult = "OK";
        }
        return callback.bitmap;
    }

    /**
     * Fetches at the big-icon width and the collapsed notification height, then rounds the corners
     * with the notification icon radius. A null result is passed through.
     */
    @Nullable
    public Bitmap loadBigIcon(@Nullable Uri url, long minTimeoutMs) {
        int w = App.appContext
                .getResources()
                .getDimensionPixelSize(
                        DimenIds.notification_big_icon_width);
        int h =
                App.appContext
                        .getResources()
                        .getDimensionPixelSize(
                                DimenIds.notification_height_collapsed);
        float radius =
                App.appContext
                        .getResources()
                        .getDimensionPixelSize(
                                DimenIds.notification_icon_radius);
        Bitmap bigIcon = fetchIcon(url, w, h, minTimeoutMs);
        if (bigIcon != null) {
            bigIcon = BitmapTransforms.roundCorners(
                            radius,
                            bigIcon,
                            w,
                            h,
                            false,
                            false,
                            false,
                            false,
                            true,
                            null);
        }
        return bigIcon;
    }

    /**
     * Copies the icon fetch status into the event so it is reported.
     */
    @Override
    @NonNull
    public final void applyExtras(@NonNull NotificationEvent.NotificationEventBuilder builder) {
        NotificationEvent event = builder.event;
        event.fetchFailed = iconFetchFailed;
        event.iconFetchResult = iconFetchResult;
    }

    @Override
    @NonNull
    public final String getRuleId() {
        return articleId;
    }

    @Override
    @Nullable
    public String getTag() {
        return "news";
    }

    /**
     * Must match read exactly: version 3 follows the parent's data, then the same fields in the
     * same order. A null icon URI is written as an empty string.
     */
    @Override
    public void write(@NonNull DataOutputStream output) throws IOException {
        super.write(output);
        output.writeInt(3 /* version code */);
        output.writeUTF(articleId);
        output.writeUTF(requestId);
        output.writeInt(newsBackend.id);
        output.writeBoolean(iconFetchFailed);
        output.writeUTF(iconFetchResult);
        output.writeUTF(iconUri != null ? iconUri.toString() : "");
        output.writeUTF(headerTitle);
    }

    /**
     * Turns the asynchronous image load into a blocking wait. onSuccess and onError store the
     * bitmap and open the condition, while await blocks for up to timeoutMs. The finished flag
     * lets only the first of an error or a timeout record iconFetchResult and file a report.
     */
    public final class IconCallback implements ImageLoader3.Callback {
        public final Uri uri;
        public final long timeoutMs;
        public final ConditionVariable loaded = new ConditionVariable();
        @NonNull
        public final AtomicBoolean finished = new AtomicBoolean();
        @Nullable
        public volatile Bitmap bitmap;
        @Nullable
        public ImageLoader3.ImageRequest request;

        public IconCallback(long minTimeoutMs, @NonNull Uri uri) {
            NetworkMonitor.NetworkStatus networkStatus = App.networkMonitor().getNetworkStatus();
            long networkTimeoutMs;
            if (!networkStatus.isConnected()) {
                networkTimeoutMs = FALLBACK_TIMEOUT_MS;
            } else {
                // Connection types are matched by their position in the network type enum.
                switch (networkStatus.getNetworkType().ordinal()) {
                    case 3:
                        networkTimeoutMs = TimeUnit.SECONDS.toMillis(60);
                        break;
                    case 4:
                        networkTimeoutMs = TimeUnit.SECONDS.toMillis(30);
                        break;
                    default:
                        networkTimeoutMs = FALLBACK_TIMEOUT_MS;
                        break;
                }
            }
            // The caller's minimum wins when it is larger. For example, minTimeoutMs of 20000 on
            // ordinal 4 (30000) gives 30000, while offline (15000) gives 20000.
            timeoutMs = Math.max(minTimeoutMs, networkTimeoutMs);
            this.uri = uri;
        }

        @Override
        public void onSuccess(@NonNull Bitmap bitmap, boolean fromNetwork, long totalTimeMs) {
            request = null;
            this.bitmap = bitmap;
            loaded.open();
        }

        @Override
        public void onError(@NonNull ImageLoader3.ImageLoadError error, int httpCode) {
            // Reports are filed on the main thread, and are posted there when this runs elsewhere.
            if (!finished.getAndSet(true)) {
                String logResult = error.toString()
                        + (error == ImageLoader3.ImageLoadError.RESPONSE_ERROR
                        ? TaskJsonCodec.concat(httpCode, ":")
                        : "");
                iconFetchResult = logResult;
                PushDataReport report = new PushDataReport("Notification icon failed",
                        String.format(Locale.US, "ICON_URL: %s [%s]", uri, logResult));
                if (ThreadUtils.isMainThread()) {
                    ErrorReporter.report(report, 0.1f);
                } else {
                    ThreadUtils.postToMainThread(new ViewScaleTask(report, 0.1f));
                }
            }
            request = null;
            bitmap = null;
            loaded.open();
        }

        @Override
        public void onCancelled() {
        }

        public void await() {
            // block returns false when timeoutMs passes without the condition opening. The note
            // then gives the wait in whole seconds, so 30000 ms shows as 30s.
            if (!loaded.block(timeoutMs)) {
                if (!finished.getAndSet(true)) {
                    String logResult = String.format(
                            Locale.US,
                            "BLOCK_TIMEOUT(%ds;%s)",
                            TimeUnit.MILLISECONDS.toSeconds(timeoutMs),
                            JsonSerializer2.isEnabled());
                    iconFetchResult = logResult;
                    PushDataReport report = new PushDataReport("Notification icon failed",
                            String.format(Locale.US, "ICON_URL: %s [%s]", uri, logResult));
                    if (ThreadUtils.isMainThread()) {
                        ErrorReporter.report(report, 0.001f);
                    } else {
                        ThreadUtils.postToMainThread(new ViewScaleTask(report, 0.001f));
                    }
                }
            }
            // Runs on the main thread after every wait, whether the load finished or timed out.
            ThreadUtils.runOnMainThread(new TaskRunnable8(this, 4));
        }
    }
}
