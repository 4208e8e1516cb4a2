package unnamed;

import com.evernote.android.job.JobManager;
import com.opera.android.App;

/**
 * Cancels the periodic launcher badge job and sets the badge to the given count.
 */
public final class ScheduleResetTask implements Runnable {
    public final int count;

    public ScheduleResetTask(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        JobManager.instance().cancelAllForTag(ScheduleConstants.TAG);
        BaseBadgeProvider provider = PushOemManager.getInstance().helper;
        if (provider != null) {
            provider.applyBadge(count, App.appContext);
        }
    }
}
