package unnamed;

import com.evernote.android.job.JobRequest;

/**
 * Schedules the periodic launcher badge job at the given interval, replacing an earlier schedule.
 */
public final class ScheduleRefreshTask implements Runnable {
    public final long intervalMs;

    public ScheduleRefreshTask(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        // The library's minimum interval applies when the configured one is shorter.
        long interval = Math.max(intervalMs, JobRequest.MIN_INTERVAL);
        new JobRequest.Builder(ScheduleConstants.TAG)
                .setPeriodic(interval)
                .setUpdateCurrent(true)
                .build()
                .schedule();
    }
}
