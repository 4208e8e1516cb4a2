package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Ends a session events upload of the feedback tracker: frees the tracker for the next send,
 * resets the events timer after a success or sets it to retry after a failure, then tells the
 * caller's callback.
 */
public final class SessionSentCallback implements ToggleCallback2 {
    @NonNull
    private final FeedbackTracker tracker;
    /** elapsedRealtime when the upload started. */
    private final long startRealtime;
    @Nullable
    private final SessionSendCallback callback;

    public SessionSentCallback(@NonNull FeedbackTracker tracker, long startRealtime,
            @Nullable SessionSendCallback callback) {
        this.tracker = tracker;
        this.startRealtime = startRealtime;
        this.callback = callback;
    }

    @Override
    public void onStateChanged(boolean success, boolean retrySoon) {
        tracker.sendInProgress = false;
        // Unimportant events wait at least MIN_SEND_INTERVAL_MS counted from this upload's start.
        tracker.lastSendTime = startRealtime;
        EventTimer timer = tracker.eventsTimer;
        if (success) {
            timer.reset();
        } else {
            timer.lastAttemptTime = System.currentTimeMillis();
            timer.nextAttemptTime = timer.lastAttemptTime + (retrySoon ? timer.fastRetryDelay : timer.retryDelay);
            timer.schedule(false);
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
