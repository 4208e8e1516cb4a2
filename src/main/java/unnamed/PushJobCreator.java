package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.opera.android.App;

/** Makes the native push jobs for their tags: the periodic one (BackgroundTask3) and its retry. */
public final class PushJobCreator implements JobCreator {
    public static final String PERIODIC_TAG = "newsfeed_notifications_request_periodic";

    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        if (PERIODIC_TAG.equals(tag)) {
            return new NativePushJob(new PushStorage(App.appContext), new FeedPushFetcher());
        }
        if (PushRetryJob.TAG.equals(tag)) {
            return new PushRetryJob(new PushStorage(App.appContext), new FeedPushFetcher());
        }
        return null;
    }
}
