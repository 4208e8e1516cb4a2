package unnamed;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

/**
 * Job work of the native push job. Kind 0: replaces the waiting retry with one that runs an hour
 * from now (within a minute), once the device is online.
 */
public final class PushRetryTask implements Runnable {
    public final int kind;

    public PushRetryTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        if (PushRetryJob.jobId > 0) {
            JobManager.instance().cancel(PushRetryJob.jobId);
        }
        PushRetryJob.jobId = new JobRequest.Builder(PushRetryJob.TAG)
                .setExecutionWindow(NativePushJob.ONE_HOUR_MILLIS, NativePushJob.ONE_HOUR_MILLIS + NativePushJob.ONE_MINUTE_MILLIS)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build().schedule();
    }
}
