/*
 * Static helper that sets the content-update trigger delay, in milliseconds, on a JobInfo builder.
 */
package unnamed;

import android.app.job.JobInfo;

public final class JobInfoHelper {

    public static void setContentUpdateDelay(JobInfo.Builder builder, long delayMillis) {
        builder.setTriggerContentUpdateDelay(delayMillis);
    }
}
