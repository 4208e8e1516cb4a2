package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * Counts play time while running. A trigger action runs once the counted time reaches triggerTime.
 */
public final class PlaybackTimer {
    public boolean running;
    public long startedAt;
    public long elapsed;
    public long triggerTime;
    @Nullable
    public Runnable triggerAction;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fireTrigger = () -> {
        Runnable action = triggerAction;
        if (action != null && running && triggerTime > 0 && getElapsed() >= triggerTime)
            action.run();
    };

    public void resume() {
        if (running)
            return;
        running = true;
        startedAt = SystemClock.elapsedRealtime();
        if (triggerAction != null && triggerTime > 0)
            handler.postDelayed(fireTrigger, Math.max(0, triggerTime - elapsed));
    }

    public void pause() {
        if (!running)
            return;
        elapsed += SystemClock.elapsedRealtime() - startedAt;
        running = false;
        handler.removeCallbacks(fireTrigger);
    }

    public void stop() {
        pause();
    }

    /** The name the load timer's callers (PlayerListener) use for resume. */
    public void start() {
        resume();
    }

    /** The name the load timer's callers (PlayerListener) use for getElapsed. */
    public long elapsed() {
        return getElapsed();
    }

    public void reset() {
        handler.removeCallbacks(fireTrigger);
        running = false;
        elapsed = 0;
    }

    public long getElapsed() {
        return running ? elapsed + SystemClock.elapsedRealtime() - startedAt : elapsed;
    }
}
