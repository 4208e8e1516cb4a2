package unnamed;

import androidx.annotation.NonNull;

/**
 * Told whether a timer-triggered send of the feedback tracker's session events went through
 * (mode 0, the events timer). After a success, events of the filter queued meanwhile are sent at
 * once; otherwise the timer waits its interval.
 */
public final class SessionSendCallback {
    public final int mode;
    @NonNull
    private final FeedbackTracker tracker;
    @NonNull
    private final EventFilter filter;

    public SessionSendCallback(int mode, @NonNull FeedbackTracker tracker, @NonNull EventFilter filter) {
        this.mode = mode;
        this.tracker = tracker;
        this.filter = filter;
    }

    public void onResult(Boolean success) {
        if (!Boolean.TRUE.equals(success)) {
            return;
        }
        EventTimer timer = tracker.eventsTimer;
        for (QueueSet<FeedbackTracker.FeedbackEvent> queue : tracker.eventQueues.queues) {
            if (queue.store.anyMatch(filter)) {
                timer.schedule(true);
                return;
            }
        }
        timer.reset();
    }
}
