package unnamed;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;

/** An android-job job whose work is runJob(); the job's parameters are not needed by it. */
public abstract class BaseJob extends Job {
    @NonNull
    @Override
    protected final Result onRunJob(@NonNull Params params) {
        return runJob();
    }

    @NonNull
    public abstract Result runJob();
}
