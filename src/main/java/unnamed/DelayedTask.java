package unnamed;

import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * A task run on the main thread some time after the last request for it: while posted, a newer
 * request (a later lastRequestTime) pushes the run back, so a burst of requests runs it once.
 * Subclasses do their work in {@link #fire()}; otherwise it calls the given callback.
 */
public class DelayedTask implements Runnable {
    public final long delayMillis;
    public long lastRequestTime;
    public boolean scheduled;
    @Nullable
    public final TaskCallback callback;
    /** What is posted to the main thread (the task itself). */
    public final Runnable task = this;

    public DelayedTask(long delayMillis) {
        this.delayMillis = delayMillis;
        this.callback = null;
    }

    public DelayedTask(@Nullable TaskCallback callback) {
        this.delayMillis = 0;
        this.callback = callback;
    }

    public void fire() {
        if (callback != null) {
            callback.call();
        }
    }

    /** Requests a run delayMillis from now, moving back one that is already posted. */
    public void start() {
        lastRequestTime = SystemClock.elapsedRealtime();
        if (!scheduled) {
            scheduled = true;
            ThreadUtils.postToMainThreadDelayed(this, delayMillis);
        }
    }

    public void cancel() {
        if (scheduled) {
            ThreadUtils.cancelOnMainThread(this);
            scheduled = false;
        }
    }

    @Override
    public void run() {
        execute(this);
    }

    /** Fires the task, or posts it again if it was requested again within its delay. */
    public static void execute(DelayedTask t) {
        t.scheduled = false;
        if (t.lastRequestTime > 0 && t.delayMillis > 0) {
            long remaining = t.lastRequestTime + t.delayMillis - SystemClock.elapsedRealtime();
            if (remaining > 0) {
                t.scheduled = true;
                ThreadUtils.postToMainThreadDelayed(t, remaining);
                return;
            }
        }
        t.fire();
    }
}
