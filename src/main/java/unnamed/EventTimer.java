package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

/**
 * Posts message what to a handler every interval, or sooner on request; after a failed attempt the
 * caller sets nextAttemptTime to retry after the retry delay (or the fast one). pendingTriggers
 * counts the regular triggers not yet followed by a reset.
 */
public final class EventTimer {
    @NonNull
    public final String name;
    public final int what;
    public final long interval;
    public final long retryDelay;
    public final long fastRetryDelay;
    @NonNull
    private final Handler handler;
    public long lastTriggerTime;
    public long lastAttemptTime;
    public long nextAttemptTime;
    public int pendingTriggers;
    private boolean regular;
    private final Runnable fire = new Runnable() {
        @Override
        public void run() {
            lastTriggerTime = System.currentTimeMillis();
            if (regular) {
                pendingTriggers++;
            }
            handler.sendEmptyMessage(what);
        }
    };

    public EventTimer(@NonNull String name, int what, long interval, long retryDelay, long fastRetryDelay,
            @NonNull Handler handler) {
        this.name = name;
        this.what = what;
        this.interval = interval;
        this.retryDelay = retryDelay;
        this.fastRetryDelay = fastRetryDelay;
        this.handler = handler;
    }

    /** Triggers at once when now, else at the next regular time or retry time, whichever is later. */
    public final void schedule(boolean now) {
        long time = System.currentTimeMillis();
        long at = now ? time : Math.max(nextAttemptTime, lastTriggerTime + interval);
        regular = !now && at >= lastTriggerTime + interval;
        handler.removeCallbacks(fire);
        handler.postAtTime(fire, SystemClock.uptimeMillis() + Math.max(0L, at - time));
    }

    /** Forgets failed attempts and pending triggers, and waits a full interval for the next one. */
    public final void reset() {
        pendingTriggers = 0;
        nextAttemptTime = 0L;
        lastTriggerTime = System.currentTimeMillis();
        schedule(false);
    }
}
