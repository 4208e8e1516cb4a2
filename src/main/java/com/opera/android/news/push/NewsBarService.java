/*
 * Keeps the news bar notification, posted under NOTIFICATION_ID, on screen, either as a plain
 * notification or as this service's foreground notification, and hands push intents to a small
 * background executor. Callers store the notification in a static field through
 * updateNotification, which takes a new sequence number and starts the service. onStartCommand
 * then shows the notification only if that number is still the latest. When the platform refuses
 * to start the service, runWithoutService does the same work in-process. Static flags are shared
 * between the static entry points and the live instance, and syncForeground reconciles foreground
 * state with the ongoing-news-bar flag that the scheduler re-reads.
 */
package com.opera.android.news.push;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.notifications.NotificationChannelManager;

import java.util.concurrent.Executor;

import unnamed.Callback;
import unnamed.Dispatcher;
import unnamed.DrawableResources;
import unnamed.ErrorReporter;
import unnamed.ExecutorHolder;
import unnamed.FeedConfigWatcher;
import unnamed.ForegroundStarter;
import unnamed.LoggedException;
import unnamed.NewsBarVisibility;
import unnamed.NewsBarWakeLockTask;
import unnamed.NotificationHelper;
import unnamed.PackageUtils;
import unnamed.ServiceStarter;
import unnamed.ServiceStopper;

public final class NewsBarService extends Service {

    /**
     * Config watcher created in onCreate. It adds nothing to FeedConfigWatcher beyond its
     * constructor.
     */
    public final class NewsBarScheduler extends FeedConfigWatcher {

        public NewsBarScheduler(Callback parent, Dispatcher listener) {
            super(parent, listener);
        }
    }

    /**
     * Created on first get and shared by every dispatchPushIntent call, each of which runs one
     * NewsBarWakeLockTask on it.
     */
    @NonNull
    public static final Lazy executor = new Lazy() {
        @Override
        public final Object create() {
            return App.newBoundedExecutor(2, 1, 0, "NewsBarService");
        }
    };

    private static final String ACTION_UPDATE_NOTIFICATION =
            "com.opera.android.news.push.newsbar.ACTION_UPDATE_NOTIFICATION";

    private static final String ACTION_PUSH_NOTIFICATION_INTENT =
            "com.opera.android.news.push.newsbar.ACTION_PUSH_NOTIFICATION_INTENT";

    private static final String EXTRA_PUSH_NOTIFICATION_INTENT =
            "extra_push_notification_intent";

    private static final String EXTRA_PUSH_NOTIFICATION_INTENT_FOR_NEWSBAR =
            "extra_push_notification_intent_for_newsbar";

    private static final String EXTRA_SEQ_NUMBER = "extra_seq_number";
    public static final int NOTIFICATION_ID = 1337;
    /**
     * Shared by the static entry points and the service instance. running is true only between
     * onCreate and onDestroy, and syncForeground does nothing while paused is set.
     */
    public static volatile boolean running = false;
    public static volatile boolean paused = false;
    /**
     * Set once the notification has been posted or made foreground, and cleared by stopNewsBar.
     */
    public static boolean newsBarShown = false;

    /**
     * Latest notification handed to updateNotification, read by both the service and
     * runWithoutService.
     */
    @Nullable
    public static Notification notification;

    /**
     * seqNumber holds the number of the latest updateNotification call and seqCounter holds the
     * next one. onStartCommand shows an update only if its intent carries the current number; for
     * example, after updates numbered 3 and 4, the intent carrying 3 is ignored.
     */
    public static int seqNumber;
    public static int seqCounter;
    /**
     * Each flag limits its report to once per process.
     */
    public static boolean errorLogged;
    public static boolean restartLogged;
    /**
     * Set after startForegroundService or startForeground succeeds. onCreate and onStartCommand
     * check it, so a service started as foreground goes on to show a notification through
     * refreshNotification.
     */
    public static boolean foregroundStarted;
    /**
     * Instance copy of isOngoingEnabled, taken in onCreate and refreshed by the scheduler
     * callback.
     */
    public boolean wantsForeground;

    @Nullable
    private FeedConfigWatcher scheduler;

    /**
     * Unwraps the push intent carried as a parcelable extra and runs it on the executor. An intent
     * without that extra does nothing.
     */
    public static void dispatchPushIntent(@NonNull Context context, @NonNull Intent intent) {
        final Intent pushIntent = PackageUtils.getParcelableExtra(intent, EXTRA_PUSH_NOTIFICATION_INTENT, Intent.class);

        if (pushIntent == null)
            return;

        // A missing flag counts as true, and the extra is removed from the outer intent once it
        // has been read.
        boolean willShowOnNewsbar = intent.getBooleanExtra(EXTRA_PUSH_NOTIFICATION_INTENT_FOR_NEWSBAR, true);
        intent.removeExtra(EXTRA_PUSH_NOTIFICATION_INTENT_FOR_NEWSBAR);
        ((Executor) executor.get()).execute(new NewsBarWakeLockTask(context, pushIntent, willShowOnNewsbar));
    }

    public static boolean isEnabled() {
        return NewsBarVisibility.isNewsBarShown() && ExecutorHolder.getInstance().isNewsBarEnabled();
    }

    public static boolean isOngoingEnabled() {
        return FeedConfig.FeedConfigFlag.ONGOING_NEWS_BAR.isEnabled(FeedConfig.PREFS);
    }

    /**
     * Stores the notification, null included, takes a new sequence number, then asks the service
     * to show it.
     */
    public static void updateNotification(@Nullable final Notification notification) {
        NewsBarService.notification = notification;
        // Post-increment, so the first call gets 0 and leaves seqCounter at 1.
        seqNumber = seqCounter++;
        Context context = App.appContext;
        final Intent intent = new Intent(context, NewsBarService.class)
                .setAction(ACTION_UPDATE_NOTIFICATION)
                .putExtra(EXTRA_SEQ_NUMBER, seqNumber);

        try {
            startServiceSafely(intent);
        } catch (RuntimeException e) {
            // Failures are reported once and otherwise swallowed, so callers never see them.
            if (!errorLogged) {
                errorLogged = true;
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * On API 26 and later with the ongoing flag set, the service is started as a foreground
     * service; otherwise a plain startService is used. If the platform refuses either start on API
     * 26 or later, runWithoutService does the work in-process.
     */
    public static void startServiceSafely(@NonNull Intent intent) {
        Context context = App.appContext;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isOngoingEnabled()) {
            try {
                ServiceStarter.startForegroundService(context, intent);
                foregroundStarted = true;
            } catch (SecurityException | ForegroundServiceStartNotAllowedException e) {
                // Starting the service is not allowed right now; the work runs without the service.
                runWithoutService(context, intent);
            }
        } else {
            try {
                context.startService(intent);
            } catch (IllegalStateException | SecurityException e) {
                // Below API 26 the failure is rethrown, and updateNotification reports it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    throw e;
                runWithoutService(context, intent);
            }
        }
    }

    /**
     * The service's work done in-process: the notification is posted directly or the push intent
     * is dispatched.
     */
    private static void runWithoutService(@NonNull Context context, @NonNull Intent intent) {
        // A null action is treated as empty and matches neither branch.
        String action = intent.getAction();
        if (action == null)
            action = "";

        if (action.equals(ACTION_UPDATE_NOTIFICATION)) {
            // With no stored notification there is nothing to post, and newsBarShown stays
            // unchanged.
            if (notification != null) {
                NotificationHelper.postNotification(context, null, NOTIFICATION_ID,
                        notification);
                newsBarShown = true;
            }
        } else if (action.equals(ACTION_PUSH_NOTIFICATION_INTENT)) {
            dispatchPushIntent(context, intent);
        }
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        App.initialize(this);
        super.onCreate();
        running = true;
        wantsForeground = isOngoingEnabled();
        // Each call of the scheduler's callback re-reads the ongoing flag and reconciles
        // foreground state.
        scheduler = new NewsBarScheduler(new Callback() {
            @Override
            public final void call() {
                wantsForeground = isOngoingEnabled();
                syncForeground();
            }
        }, null);
        scheduler.start();

        // When the service was started as foreground, or the ongoing flag asks for it, a
        // notification is shown at once. A blank placeholder is used if none has been stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (foregroundStarted || isOngoingEnabled())) {
            Notification notification = NewsBarService.notification;

            if (notification == null)
                notification = buildNotification();
            refreshNotification(notification);
        }
    }

    @Override
    public final void onDestroy() {
        running = false;

        // The bar is removed only when foreground mode was wanted.
        if (wantsForeground) {
            stopNewsBar();

        }

        if (scheduler != null) {
            scheduler.stop();
            scheduler = null;
        }

        super.onDestroy();
    }

    @Override
    public final int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Records that the notification was already refreshed, so the update branch below does not
        // refresh it a second time.
        boolean modified = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (foregroundStarted || isOngoingEnabled())) {
            Notification notification = NewsBarService.notification;

            if (notification == null)
                notification = buildNotification();
            refreshNotification(notification);
            modified = true;
        }

        // A null intent comes from the system restarting the sticky service. The restart is passed
        // to reportSampled once per process, the bar is removed, and the service asks not to be
        // restarted again.
        if (intent == null) {
            if (!restartLogged) {
                restartLogged = true;
                ErrorReporter.reportSampled(new LoggedException("NewsBarService restarted"), 0.001f);
            }
            stopNewsBar();

            return START_NOT_STICKY;
        }

        String action = intent.getAction();
        if (action == null)
            action = "";

        // Push intents are forwarded and skip the sequence check.
        if (ACTION_PUSH_NOTIFICATION_INTENT.equals(action)) {
            dispatchPushIntent(getApplicationContext(), intent);
            return START_STICKY;
        }

        int seqNumber = intent.getIntExtra(EXTRA_SEQ_NUMBER, -1);

        if (action.equals(ACTION_UPDATE_NOTIFICATION)) {
            Notification notification = NewsBarService.notification;

            // Only the latest update by sequence number is shown, and only when the block above
            // has not already refreshed it.
            if (!modified && notification != null && seqNumber == NewsBarService.seqNumber) {
                refreshNotification(notification);
            }
        }

        return START_STICKY;
    }

    /**
     * Placeholder with an empty title and text on the news bar channel, used when a notification
     * is needed but none is stored.
     */
    @NonNull
    public final Notification buildNotification() {
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, NotificationChannelManager.newsBarChannel.channelId);
        builder.setSmallIcon(DrawableResources.push_icon);
        builder.setContentTitle("");
        builder.setContentText("");
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    /**
     * Leaves foreground and cancels NOTIFICATION_ID, so the bar disappears whether it was
     * foreground or posted plainly.
     */
    public final void stopNewsBar() {
        newsBarShown = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            ServiceStopper.stopForeground(this, 1);
        else
            stopForeground(true);
        foregroundStarted = false;
        NotificationHelper.cancelNotification(getApplicationContext(), null, null, NOTIFICATION_ID);
    }

    /**
     * Shows the notification as foreground if the service is already foreground, if the bar is
     * enabled and the notification carries a true force_foreground extra, or if foreground is
     * wanted and the bar is enabled. Otherwise it posts a plain notification when the bar is
     * enabled. A disabled bar is then stopped, and an enabled one is reconciled by syncForeground.
     */
    public final void refreshNotification(@NonNull Notification notification) {
        boolean enabled = isEnabled();
        BaseBundle extras;
        boolean force = enabled
                && (extras = NotificationCompat.getExtras(notification)) != null
                && extras.getBoolean("force_foreground");

        if (foregroundStarted || force || (wantsForeground && enabled)) {
            // State changes only when startForeground reports success.
            if (ForegroundStarter.startForeground(this, NOTIFICATION_ID, notification)) {
                newsBarShown = true;
                foregroundStarted = true;
            }
        } else {
            if (enabled) {
                NotificationHelper.postNotification(getApplicationContext(), null,
                        NOTIFICATION_ID, notification);
                newsBarShown = true;
            }
        }

        if (!enabled) {
            stopNewsBar();
        } else {
            syncForeground();
        }
    }

    /**
     * Does nothing when foreground state already matches wantsForeground, while paused, when the
     * service is not running, or when no bar is shown.
     */
    public final void syncForeground() {
        if (foregroundStarted == wantsForeground || paused || !running || !newsBarShown)
            return;

        // To become foreground, the notification is resent through updateNotification, which
        // restarts the service through startForegroundService while the ongoing flag is set.
        if (wantsForeground) {
            if (notification != null && isEnabled())
               updateNotification(notification);
        } else {
            // To leave foreground, the notification must not carry a true force_foreground extra;
            // with no stored notification, nothing changes.
            if (notification != null) {
                BaseBundle extras = NotificationCompat.getExtras(notification);
                if (extras == null || !extras.getBoolean("force_foreground")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        ServiceStopper.stopForeground(this, 1);
                    else
                        stopForeground(true);
                    foregroundStarted = false;
                }
            }
        }
    }
}
