package unnamed;

import androidx.annotation.NonNull;

/**
 * The step a {@link DismissTimer} runs on each tick. It only forwards to its callback while it is
 * enabled, so a tick that was already queued when the timer stopped does nothing.
 */
public final class DismissTimerSource implements Runnable {
    @NonNull
    public final Runnable callback;
    public boolean enabled;

    public DismissTimerSource(@NonNull Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (enabled) {
            callback.run();
        }
    }
}
