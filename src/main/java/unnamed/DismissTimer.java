package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

/**
 * Runs its source on the main thread at once and then every {@link #INTERVAL_MILLIS} until
 * {@link #stop()}. The onboarding notification page uses it to step the news preview through the
 * feed config's demo articles; the page stops it in onDestroy because the callback holds the
 * fragment.
 */
public final class DismissTimer {
    /** 3 seconds, that is 3,000 ms. */
    public static final long INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(3);

    @NonNull
    public final DismissTimerSource source;
    public boolean running;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            source.run();
            // Reposted after the step, so a step that stops the timer ends the series.
            if (running) {
                ThreadUtils.postToMainThreadDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    public DismissTimer(@NonNull DismissTimerSource source) {
        this.source = source;
    }

    /** Does nothing while already running. */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        source.enabled = true;
        ThreadUtils.postToMainThread(tick);
    }

    public void stop() {
        running = false;
        source.enabled = false;
        ThreadUtils.cancelOnMainThread(tick);
    }
}
