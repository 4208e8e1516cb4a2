package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.io.Serializable;

/**
 * As a Consumer2: type 0 removes the payload entry from the adapter, any other type forwards the
 * Boolean and then stores it as the publisher's followed state. As a StateListener: reports the
 * outcome of a feedback send to its FeedbackTracker.
 */
public final class ToggleCallback implements Consumer2, ToggleCallback2 {
    public final int type;
    public final Object target;
    public final Object payload;
    public final long startTime;
    public final FeedbackTracker host;
    public final ToggleListener listener;

    public ToggleCallback(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.startTime = 0L;
        this.host = null;
        this.listener = null;
    }

    public ToggleCallback(FeedbackTracker host, long startTime, ToggleListener listener) {
        this.host = host;
        this.startTime = startTime;
        this.listener = listener;
        this.type = 0;
        this.target = null;
        this.payload = null;
    }

    @Override
    public final void accept(Object val) {
        switch(this.type) {
        case 0: {
            ((VideoHistoryFragment)this.target).getOrCreateAdapter().remove(((KeyedEntry)this.payload));
            break;
        }
        default: {
            ((Consumer2)this.target).accept(((Boolean)val));
            ((PublisherInfo)this.payload).feedbackInfo.followed = ((Boolean)val);
        }
        }
    }

    @Override
    public final void onStateChanged(boolean success, boolean useLongDelay) {
        this.host.sendInProgress = false;
        EventTimer timer = this.host.eventsTimer;
        long now;
        // On success the timer is reset and startTime is recorded as the last send time.
        if (success) {
            timer.reset();
            this.host.lastSendTime = this.startTime;
        } else if (!useLongDelay) {
            now = System.currentTimeMillis();
            timer.lastAttemptTime = now;
            timer.nextAttemptTime = now + timer.fastRetryDelay;
            timer.schedule(false);
        } else {
            now = System.currentTimeMillis();
            timer.lastAttemptTime = now;
            timer.nextAttemptTime = now + timer.retryDelay;
            timer.schedule(false);
        }

        // The listener is optional and is told the outcome only after the timer has been updated.
        ToggleListener toggleListener = this.listener;
        if (toggleListener != null) {
            toggleListener.onToggled(success);
        }

    }

    /** Told whether the send this callback reports on succeeded. */
    public interface ToggleListener {
        void onToggled(boolean success);
    }
}
