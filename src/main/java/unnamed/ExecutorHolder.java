package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.gcm.PushNotificationService;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.push.NewsBarService;
import com.opera.android.notifications.NotificationChannelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The news bar controller: whether the bar is on (the "notification_bar_enabled" setting, its
 * channel and a temporary close), posting the last news bar notification again, and its
 * scheduled refreshes. Its work runs on its own executor.
 */
public final class ExecutorHolder {
    @NonNull
    public static final Lazy<Executor> executor = Lazy.of(new NewsBarControllerFactory());
    /** How long after an article opened from the bar the bar is posted again. */
    public static final long showDelay = TimeUnit.SECONDS.toMillis(1);
    @Nullable
    private static ExecutorHolder instance;

    @NonNull
    public final PrefFile.MmkvPreferences prefs = App.cookieManager(PrefFile.NEWSFEED);
    /** The bar is on and not closed for now; set by applyState. */
    public volatile boolean enabled;
    /** A close of the bar still has its bookkeeping to do. */
    public volatile boolean pendingClose = true;
    /** Whether a news bar notification has been shown since the start. */
    public volatile boolean wasShown;
    /** Between start and the end of initialize; refreshes asked for meanwhile wait. */
    public volatile boolean pending;
    public volatile boolean pendingRefresh;
    public int refreshMinutes = 30;
    /** A prefetch asked for while another ran; it runs after the next show of the bar. */
    @Nullable
    public volatile NewsBarNotification prefetchRequest;
    /** The settings switch that waits for the bar to be turned off (pageRef this, item the switch). */
    @Nullable
    public NewsFeedCallbacks2 switchListener;
    @Nullable
    public PushNotificationService service;
    /** The bar's buttons, as the news bar config gives them. */
    @NonNull
    private volatile List<NewsBarButton> buttons = Collections.emptyList();
    private boolean started;
    private volatile boolean scheduled;
    @Nullable
    private Runnable scheduledRefresh;

    @NonNull
    public static synchronized ExecutorHolder getInstance() {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }

    public static boolean isScheduled() {
        return getInstance().scheduled;
    }

    public static void runPending(@NonNull ExecutorHolder holder) {
        if (holder.pendingRefresh) {
            holder.pendingRefresh = false;
            holder.notify(App.appContext, false);
        }
    }

    /** The notification of the bar as it is now: the active one rebuilt, else the last posted. */
    @Nullable
    public static Notification buildNotification() {
        NewsBarNotification active = NewsBarNotification.sActiveNotification.get();
        if (active != null) {
            try {
                return active.buildNotification().build();
            } catch (RuntimeException e) {
                ErrorReporter.report(e);
            }
        }
        return NewsBarService.notification;
    }

    /** The user setting; without one, the default the server set; and the channel must be on. */
    public boolean isNewsBarEnabled() {
        if (!NotificationHelper.isChannelNotificationEnabled(NotificationChannelManager.newsBarChannel)) {
            return false;
        }
        String key = prefs.contains("notification_bar_enabled") ? "notification_bar_enabled"
                : "default_notification_bar_enabled";
        return prefs.getBoolean(key, false);
    }

    @NonNull
    public List<NewsBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(@NonNull List<NewsBarButton> buttons) {
        this.buttons = Collections.unmodifiableList(new ArrayList<>(buttons));
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** A close of the bar keeps it away for NEWS_BAR_BLOCK_SECONDS_BY_CLOSE seconds. */
    public boolean isTemporarilyClosed() {
        long closed = prefs.getLong("news_bar_temporarily_close_time", 0);
        int blockSeconds = FeedConfig.IntOption.NEWS_BAR_BLOCK_SECONDS_BY_CLOSE.getValue(FeedConfig.PREFS);
        if (closed <= 0 || blockSeconds <= 0) {
            return false;
        }
        return System.currentTimeMillis() - closed < TimeUnit.SECONDS.toMillis(blockSeconds);
    }

    public void setEnabled(@NonNull Context context, boolean on) {
        PrefFile.MmkvPreferences.MmkvEditor editor = prefs.new MmkvEditor();
        editor.putBoolean("notification_bar_enabled", on);
        editor.apply();
        refresh(context, true);
    }

    public void start(@NonNull Context context, boolean force) {
        synchronized (this) {
            if (started && !force) {
                return;
            }
            started = true;
            pending = true;
        }
        executor.get().execute(new MultiTask(5, this, context.getApplicationContext()));
    }

    public void initialize(@NonNull Context context) {
        applyState(context);
        pending = false;
        if (enabled && !NewsBarVisibility.isNotificationBarShown()) {
            pendingRefresh = true;
        }
        runPending(this);
    }

    public void runPrefetch() {
        NewsBarNotification request = prefetchRequest;
        prefetchRequest = null;
        if (request != null) {
            request.fetchPrefetch(false);
        }
    }

    public void onAppStart(@NonNull Context context, boolean force) {
        start(context, force);
    }

    /** Back on the device after the refresh interval: the bar is posted again. */
    public void onUserPresent(@NonNull Context context) {
        if (!enabled) {
            return;
        }
        long last = prefs.getLong("NOTIFICATION_NEWS_BAR_REFRESH_TIME", 0);
        long now = SystemClock.elapsedRealtime();
        if (last <= 0 || last > now || now - last >= TimeUnit.MINUTES.toMillis(refreshMinutes)) {
            refresh(context, false);
        }
    }

    public void attachService(@NonNull PushNotificationService service) {
        this.service = service;
        runPending(this);
    }

    /** Sets enabled from the settings; a bar that is off is taken down and not refreshed. */
    public void applyState(@NonNull Context context) {
        enabled = isNewsBarEnabled() && !isTemporarilyClosed();
        if (!enabled) {
            cancel(context);
            ThreadUtils.postToMainThread(new NewsBarStopTask(0));
        }
    }

    public void refresh(@NonNull Context context) {
        refresh(context, false);
    }

    public void refresh(@NonNull Context context, boolean force) {
        applyState(context);
        if (!enabled) {
            return;
        }
        if (pending) {
            pendingRefresh = true;
        } else if (force || !NewsBarVisibility.isNotificationBarShown()) {
            notify(context, false);
        }
    }

    /** Posts the active news bar notification again, on the controller's executor. */
    public void notify(@NonNull Context context, boolean onBoot) {
        NewsBarNotification active = NewsBarNotification.sActiveNotification.get();
        if (active == null || !enabled) {
            return;
        }
        pendingClose = true;
        executor.get().execute(() -> active.notify(context, onBoot));
    }

    public void schedule(@NonNull Context context) {
        schedule(context, TimeUnit.MINUTES.toMillis(refreshMinutes),
                NewsBarNotification.sActiveNotification.get());
    }

    /** Refreshes the bar after delayMs, replacing any refresh scheduled before. */
    public void schedule(@NonNull Context context, long delayMs, @Nullable NewsBarNotification notification) {
        cancel(context);
        Context app = context.getApplicationContext();
        Runnable task = () -> {
            scheduled = false;
            scheduledRefresh = null;
            if (notification != null && NewsBarNotification.sActiveNotification.get() == null) {
                NewsBarNotification.sActiveNotification.compareAndSet(null, notification);
            }
            refresh(app, true);
        };
        scheduledRefresh = task;
        scheduled = true;
        ThreadUtils.postToMainThreadDelayed(task, delayMs);
    }

    public void cancel(@NonNull Context context) {
        Runnable task = scheduledRefresh;
        if (task != null) {
            ThreadUtils.cancelOnMainThread(task);
        }
        scheduledRefresh = null;
        scheduled = false;
    }
}
