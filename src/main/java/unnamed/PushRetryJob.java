package unnamed;

import androidx.annotation.NonNull;

/**
 * A one-off run of the native push job, scheduled by PushRetryTask when a run's native fetch did
 * not succeed. jobId is the android-job id of the retry waiting to run, or -1.
 */
public final class PushRetryJob extends NativePushJob {
    public static final String TAG = "newsfeed_notifications_request_retry";
    public static volatile int jobId = -1;

    public PushRetryJob(@NonNull PushStorage storage, @NonNull FeedPushFetcher pushService) {
        super(storage, pushService);
    }
}
