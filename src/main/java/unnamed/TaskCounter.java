package unnamed;

import com.evernote.android.job.JobManager;

/**
 * The startup job work that MultiTask hands on once old jobs are cleared: kind 1 registers the
 * app's job creators with the job manager, then schedules the periodic news push job with each feed
 * config (FeedConfigConsumer).
 */
public final class TaskCounter implements ClearCallback {
    public final int kind;

    public TaskCounter(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(JobManager jobManager) {
        if (kind == 1) {
            jobManager.addJobCreator(new InstallNotifyJob.InstallNotifyJobCreator());
            jobManager.addJobCreator(new PushJobCreator());
            new FeedConfigLoader3(new FeedConfigConsumer(), null).start();
        }
    }
}
