package unnamed;

import androidx.annotation.NonNull;

/**
 * The pause a suggestion query keeps after its fetch starts (500 ms, posted on the main thread):
 * while it is scheduled, newer queries wait as pending, and when it runs the task sends the
 * latest pending one.
 */
public final class Throttle {
    public boolean scheduled;
    @NonNull
    public final Runnable task;

    public Throttle(@NonNull Runnable task) {
        this.task = task;
    }
}
