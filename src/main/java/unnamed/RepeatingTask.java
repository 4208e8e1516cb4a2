package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

/** Runs a task on the main thread every period (a minute unless given) from start until stop. */
public final class RepeatingTask implements Runnable {
    public static final long DEFAULT_PERIOD_MS = TimeUnit.MINUTES.toMillis(1);

    @NonNull
    public final Runnable task;
    public final long periodMs;
    public boolean running;

    public RepeatingTask(@NonNull Runnable task, @Nullable Long periodMs) {
        this.task = task;
        this.periodMs = periodMs != null ? periodMs : DEFAULT_PERIOD_MS;
    }

    public void start() {
        if (!running) {
            running = true;
            ThreadUtils.postToMainThreadDelayed(this, periodMs);
        }
    }

    public void stop() {
        running = false;
        ThreadUtils.cancelOnMainThread(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        task.run();
        ThreadUtils.postToMainThreadDelayed(this, periodMs);
    }
}
