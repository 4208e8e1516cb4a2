package unnamed;

import com.evernote.android.job.JobManager;

/**
 * The job work that runs once the startup job setup has cleared old jobs.
 */
public interface ClearCallback {
    void execute(JobManager jobManager);
}
