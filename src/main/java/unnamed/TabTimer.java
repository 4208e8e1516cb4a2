package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.opera.android.App;

/**
 * Times the reader's stay on a start page tab: the controller and the feed fragment set the start
 * when a stay begins, and each stay is reported once, as a TabTimeEvent, when the tab is left or
 * the feed stops.
 */
public final class TabTimer {
    public long startTimeMillis;
    public long startUptimeMillis;

    public void reportTab(@Nullable String tabId) {
        long start = startUptimeMillis;
        if (start <= 0L || TextUtils.isEmpty(tabId)) {
            return;
        }
        startUptimeMillis = 0L;
        long duration = SystemClock.uptimeMillis() - start;
        if (duration > 0L) {
            App.appState().getNewsFeedBackend().feedbackTracker.enqueueImpression(
                    new FeedbackTracker.TabTimeEvent(tabId, startTimeMillis, duration), false);
        }
    }
}
