/*
 * Runnable whose action code selects the work: 0 reschedules the newsfeed notification job, 1
 * posts a NewsfeedNotificationTask to the main thread, and any other code does nothing.
 */
package unnamed;

public final class NewsfeedJobTask implements Runnable {
    public final int action;

    public NewsfeedJobTask(int action) {
        this.action = action;
    }

    private void cleanup() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                int requestCode = NewsfeedJobConfig.requestCode;
                long currentTimeMillis = System.currentTimeMillis() - PushNotificationManager.getLastReceivedTime();
                // The delay is the fetch interval minus the time since the last push, floored at 1
                // ms; an interval of 60000 with 70000 elapsed gives 1.
                long max = Math.max(NewsfeedJobConfig.fetchIntervalMs - currentTimeMillis, 1L);
                // The job is replaced only when none is scheduled or the delay fits within one
                // window; otherwise the existing request is kept.
                if (com.evernote.android.job.JobManager.instance().getAllJobRequestsForTag("newsfeed_notifications_schedule").isEmpty() || max <= NewsfeedJobConfig.windowMs) {
                    com.evernote.android.job.JobManager.instance().cancelAllForTag("newsfeed_notifications_schedule");
                    com.evernote.android.job.JobRequest.Builder builder = new com.evernote.android.job.JobRequest.Builder("newsfeed_notifications_schedule");
                    builder.setExecutionWindow(max, max + NewsfeedJobConfig.windowMs);
                    builder.setRequiredNetworkType(com.evernote.android.job.JobRequest.NetworkType.CONNECTED);
                    builder.setRequirementsEnforced(true);
                    builder.build().schedule();
                    return;
                }
                return;
            case 1:
                NewsfeedNotificationTask newsfeedNotificationTask = new NewsfeedNotificationTask(0);
                ThreadUtils.postToMainThread(newsfeedNotificationTask);
                return;
            default:
                return;
        }
    }
}
