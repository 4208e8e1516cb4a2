package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.opera.android.App;

/**
 * Times one stay on a tab (the first-commit ViewTimeTracker.java, a second class under the name of ViewTimeTracker.kt):
 * start() when the tab shows, reportDuration() when it is left, reported as the tab's stay time.
 */
public final class ViewTimeTracker2
{
    public long startWallTimeMs;
    public long startUptimeMs;
    @NonNull public final String source;

    public ViewTimeTracker2(@NonNull String source)
    {
        this.source = source;
    }

    public final void start()
    {
        startWallTimeMs = System.currentTimeMillis();
        startUptimeMs = SystemClock.uptimeMillis();
    }

    public final void reportDuration()
    {
        // A zero start marks "not started or already reported", so each start() yields at most one
        // report.
        if (startWallTimeMs <= 0) {
            return;
        }

        // Uptime is used so wall-clock changes can't skew the length. Integer division truncates,
        // so 2500 ms reports as 2 seconds.
        long durationMs = (SystemClock.uptimeMillis() - startUptimeMs);
        // Both values are reported in seconds.
        App.appState().getNewsFeedBackend().feedbackTracker.enqueueImpression(
                new FeedbackTracker.TabTimeEvent(source, startWallTimeMs / 1000, durationMs / 1000), false);
        startWallTimeMs = 0;
        startUptimeMs = 0;
    }
}
