/*
 * Carries one message to the player's playback thread and lets another thread block until it is
 * handled. send may be called once; it posts the waiter as message 14 to the player's handler. If
 * the player is released or its playback thread is dead, send logs this and marks the waiter done
 * at once. markHandled records the result and wakes waiters. waitUntilHandled needs a prior send
 * and must not run on the stored looper's thread.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeoutException;

public final class MessageWaiter {
    public final MessageHandler handler;
    public final Looper looper;
    @Nullable
    public Object payload;
    public final SystemHandlerFactory clock;
    public final MessageListener listener;
    public int messageType;
    public boolean sent;
    public boolean done;
    public boolean handled;

    public interface MessageHandler {
        void handleMessage(int messageType, @Nullable Object message) throws ExoPlaybackException;
    }

    public interface MessageListener {

    }

    public MessageWaiter(MessageListener listener, MessageHandler handler, Timeline timeline, int i, SystemHandlerFactory clock, Looper looper) {
        this.listener = listener;
        this.handler = handler;
        this.looper = looper;
        this.clock = clock;
    }

    public final synchronized void waitUntilHandled(long timeoutMs) throws InterruptedException, TimeoutException {
        Preconditions3.checkState(this.sent);
        Preconditions3.checkState(this.looper.getThread() != Thread.currentThread());
        this.clock.getClass();
        // The deadline is fixed once, so repeated waits share one budget. With 1000 ms, a wakeup
        // after 400 ms leaves 600 ms for the next wait.
        long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        boolean isDone;
        while (true) {
            isDone = this.done;
            // A timeout of zero or less does not wait at all. It then fails unless the message is
            // already done.
            if (isDone || timeoutMs <= 0) {
                break;
            }
            this.clock.getClass();
            wait(timeoutMs);
            this.clock.getClass();
            // Recomputing from the deadline covers early and spurious wakeups, which would
            // otherwise restart the full wait.
            timeoutMs = deadline - SystemClock.elapsedRealtime();
        }
        if (!isDone) {
            throw new TimeoutException("Message delivery timed out.");
        }
    }

    public final synchronized void markHandled(boolean isHandled) {
        // handled is sticky: once true, a later false call keeps it true. done is set whichever
        // value arrives.
        this.handled = isHandled | this.handled;
        this.done = true;
        notifyAll();
    }

    public final void send() {
        // A second send fails this check before anything is posted.
        Preconditions3.checkState(!this.sent);
        this.sent = true;
        PlayerInternal player = (PlayerInternal) this.listener;
        // The released check, the thread-alive check and the post all happen while holding the
        // player's monitor.
        synchronized (player) {
            if (!player.released && player.playbackLooper.getThread().isAlive()) {
                player.handler.obtainMessage(14, this).sendToTarget();
            } else {
                AppLog.warn("Ignoring messages sent after release.");
                // The message is marked done but not handled, so a waiter returns at once instead
                // of timing out.
                markHandled(false);
            }
        }
    }
}
