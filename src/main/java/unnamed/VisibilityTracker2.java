package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.BaseFragment;
import com.opera.android.news.social.widget.FeedRecyclerView;

/**
 * How long a social feed page stays on screen: FeedItemHolder sets the resume times in onResume,
 * and pause() (onStop, onDetach) reports the span as a timed feedback event (start and length in
 * seconds, the length taken from uptime) and clears it, so each resume is reported once.
 */
public final class VisibilityTracker2 {
    @NonNull
    public final String feedId;
    public final boolean videoFeed;
    /** The page's row-visibility listener while it tracks; cleared while the page reloads. */
    @Nullable
    public FeedRecyclerView.OnItemVisibilityListener listener;
    public long resumeWallTime;
    public long resumeUptime;

    public VisibilityTracker2(@NonNull String feedId, boolean videoFeed) {
        this.feedId = feedId;
        this.videoFeed = videoFeed;
    }

    public void pause() {
        if (resumeWallTime <= 0) {
            return;
        }
        long duration = SystemClock.uptimeMillis() - resumeUptime;
        BaseFragment.getNewsFeedBackend().feedTracker.enqueueImpression(
                new FeedbackTracker.GenericTimedEvent(20, resumeWallTime / 1000, duration / 1000), false);
        resumeWallTime = 0;
        resumeUptime = 0;
    }
}
