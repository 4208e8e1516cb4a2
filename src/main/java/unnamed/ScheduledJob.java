package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

/**
 * The periodic launcher badge job (tag ScheduleConstants.TAG, scheduled by ScheduleRefreshTask):
 * each run sets the badge on the main thread (DispatchRunnable12 kind 0).
 */
public final class ScheduledJob extends Job {
    public static final int ID = ScheduleConstants.requestCode;

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        ThreadUtils.postToMainThread(new DispatchRunnable12(this, 0));
        return Result.SUCCESS;
    }

    @NonNull
    public android.content.Context context() {
        return getContext();
    }

    /** Makes the badge job for its tag; android-job asks it when the job is due. */
    public static final class Creator implements JobCreator {
        @Nullable
        @Override
        public Job create(@NonNull String tag) {
            return ScheduleConstants.TAG.equals(tag) ? new ScheduledJob() : null;
        }
    }
}
