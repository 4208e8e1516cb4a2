/*
 * Background job that fetches news push content from up to two sources and waits up to 30 seconds
 * for both. runJob posts each fetch to the main thread; each result handler shares a latch of two,
 * and a skipped source counts the latch down at once. Only the first fetch's handler receives the
 * success flag, and a retry task is scheduled when that flag is still false after the wait. Each
 * callback posts a PushResult event describing its outcome.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.news.newsfeed.FeedConfig;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NativePushJob extends BaseJob {
    @NonNull
    public static final PrefFile.MmkvPreferences pushPreferences = App.prefsFor(PrefFile.PUSH_NOTIFICATIONS);
    @NonNull
    public final PushStorage storage;
    @Nullable
    public final FeedPushFetcher pushService;
    public static volatile boolean nativePushStarted = false;
    public static volatile boolean nativePushRunning = false;
    public static final long FOUR_HOURS_MILLIS = TimeUnit.HOURS.toMillis(4L);
    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1L);
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
    public static final long ONE_MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1L);
    public static final long LATCH_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30L);
    /**
     * Minimum gap between successful local push requests, one day.
     */
    public static final long MIN_LOCAL_PUSH_INTERVAL = ONE_DAY_MILLIS;
    public static final long THREE_DAYS_MILLIS = TimeUnit.DAYS.toMillis(3L);

    public NativePushJob(@NonNull PushStorage storage, @Nullable FeedPushFetcher pushService) {
        this.storage = storage;
        this.pushService = pushService;
    }

    /**
     * Requires news notifications on and the feed mode NewsFeed, plus either native push (config
     * flag and platform support) or local push enabled.
     */
    public static boolean isNativePushAllowed() {
        if (!NotificationHelper.isNewsNotificationEnabled()) {
            return false;
        }
        List<String> defaultAuthorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
        if ((FeedConfig.FeedConfigFlag.ENABLE_NATIVE_PUSH.isEnabled(FeedConfig.PREFS) && NativePushSupport.isAvailable() || NewsFeedStore.isLocalPushEnabled()) && ModeController.getMode() == FeedMode.NewsFeed) {
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    public final com.evernote.android.job.Job.Result runJob() {
        PushFetcher fetcher = this.pushService;
        // Without a fetcher the job fails. A disallowed state, or pending pushes already stored,
        // ends the job as success with no fetch.
        if (fetcher == null) {
            return com.evernote.android.job.Job.Result.FAILURE;
        }
        if (!NativePushJob.isNativePushAllowed()) {
            return com.evernote.android.job.Job.Result.SUCCESS;
        }
        if (!this.storage.getPendingPushes().isEmpty()) {
            return com.evernote.android.job.Job.Result.SUCCESS;
        }
        AtomicBoolean success = new AtomicBoolean();
        // One count per source. Each branch either posts a fetch whose handler is given the latch
        // or counts down immediately, so the wait can end early.
        CountDownLatch latch = new CountDownLatch(2);
        List<String> defaultAuthorizedDomains = NewsFeedStore.defaultAuthorizedDomains;
        // The native fetch runs only when it is supported and no push was received in the last
        // four hours.
        if (FeedConfig.FeedConfigFlag.ENABLE_NATIVE_PUSH.isEnabled(FeedConfig.PREFS) && NativePushSupport.isAvailable() && !PushNotificationManager.wasReceivedWithin(FOUR_HOURS_MILLIS)) {
            final LocalPushCallback localCallback = new LocalPushCallback(new PushResultHandler(0, success, latch));
            ThreadUtils.postToMainThread(new PushFetchRunnable(2, fetcher, localCallback));
        } else {
            latch.countDown();
        }
        long currentTime = System.currentTimeMillis();
        long lastSuccessRequestTime = pushPreferences.getLong("last_local_push_success_request_time_key", 0L);
        // Needs at least a day since the last successful request, and then either no stored local
        // pushes or at least three days. With stored pushes and a last success two days ago, the
        // fetch is skipped. A missing key reads as 0, so a first run passes both time checks.
        if (NewsFeedStore.isLocalPushEnabled() && currentTime - lastSuccessRequestTime >= MIN_LOCAL_PUSH_INTERVAL && (this.storage.getLocalPushes().isEmpty() || currentTime - lastSuccessRequestTime >= THREE_DAYS_MILLIS)) {
            final RemotePushCallback callback = new RemotePushCallback(new LocalPushResultHandler(currentTime, latch));
            final List languages = LanguageProvider.getLanguages();
            ThreadUtils.postToMainThread(new LocalPushFetchRunnable(fetcher, callback, languages, 1));
        } else {
            latch.countDown();
        }
        try {
            // A timeout does not fail the job; the job continues with the success flag as it
            // stands.
            latch.await(LATCH_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Continue with whatever results arrived before the interruption
        }
        // The flag starts false and only the native fetch's handler holds it, so a run that
        // skipped that fetch also schedules a retry.
        if (!success.get()) {
            int retryJobId = PushRetryJob.jobId;
            App.shortcuts().schedule(new PushRetryTask(0));
        }
        // Retrying is left to the scheduled task, so the job itself reports success.
        return com.evernote.android.job.Job.Result.SUCCESS;
    }

    /**
     * Event carrying the outcome category of one fetch.
     */
    public static final class PushResult {
        @NonNull
        public final OptionValue result;

        public PushResult(OptionValue result) {
            this.result = result;
        }
    }

    /**
     * Handles the result of the local push fetch started by runJob.
     */
    public final class RemotePushCallback implements ResultCallback5<Object> {
        @NonNull
        public final LocalPushResultHandler callback;
        @NonNull
        public final NativePushJob nativePushJob = NativePushJob.this;

        public RemotePushCallback(@NonNull LocalPushResultHandler callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(@Nullable Object o) {
            PushFetcher.Result result = (PushFetcher.ListResult) o;
            List list = null;
            OptionValue option;
            // A null result gives SECOND. A result with a null value, or with an empty list, gives
            // THIRD. Only a non-empty list gives FIRST.
            if (result != null) {
                option = OptionValue.THIRD;
                Object value = result.value;
                if (value != null) {
                    list = (List) value;
                    if (!list.isEmpty()) {
                        option = OptionValue.FIRST;
                    }
                }
            } else {
                option = OptionValue.SECOND;
            }
            EventDispatcher2.post(new PushResult(option));
            // Any non-null list, even an empty one, goes to the background executor together with
            // this callback, and the handler is not called here. Without a list, the handler is
            // told false at once.
            if (list != null) {
                App.backgroundExecutor.execute(new SwitchRunnable2(4, this, list));
            } else {
                this.callback.onResult(Boolean.FALSE);
            }
        }
    }

    /**
     * Handles the native fetch result started by runJob.
     */
    public static final class LocalPushCallback implements ResultCallback5<Object> {
        @NonNull
        public final PushResultHandler callback;

        public LocalPushCallback(@NonNull PushResultHandler callback) {
            this.callback = callback;
        }

        @Override
        public final void onResult(@Nullable Object o) {
            PushFetcher.Result result = (PushFetcher.BundleResult) o;
            // A null result maps to SECOND, a null bundle to THIRD, and anything else to FIRST.
            OptionValue option = result == null ? OptionValue.SECOND : result.value == null ? OptionValue.THIRD : OptionValue.FIRST;
            // A notification is built from the bundle only for FIRST, with news notifications on
            // and no push received in the last four hours, rechecked at delivery time.
            if (option == OptionValue.FIRST && AppSettings.getInstance().isNewsNotificationsEnabled() && !PushNotificationManager.wasReceivedWithin(FOUR_HOURS_MILLIS)) {
                Context context = App.appContext;
                PushNotificationManager.sendOnMainThread(context, PushNotificationManager.buildIntent(context, "com.opera.android.gcm.NEW_PUSH_NOTIFICATION", null, (Bundle) result.value));
            }
            EventDispatcher2.post(new PushResult(option));
            // The handler gets true for every FIRST result, including when the notification was
            // suppressed.
            this.callback.onResult(option == OptionValue.FIRST);
        }
    }
}
