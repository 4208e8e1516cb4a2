package unnamed;

import androidx.annotation.Nullable;

/**
 * Runs when the picker of a post-type sheet's entry can't open (reading media refused). kind picks the entry: 7 is
 * the picture post. The publish session that the entry began (trackingId) ends, unless another has begun since.
 */
public class TrackedAction implements Runnable {
    @Nullable
    public final String trackingId;
    public final int kind;

    public TrackedAction(@Nullable String trackingId, int kind) {
        this.trackingId = trackingId;
        this.kind = kind;
    }

    @Override
    public void run() {
        PublishTimer timer = PublishTimer.getInstance();
        if (trackingId != null && trackingId.equals(timer.sessionId)) {
            timer.finish();
        }
    }
}
