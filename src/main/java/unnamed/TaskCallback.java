package unnamed;

import androidx.annotation.NonNull;

/**
 * A Callback that runs its task each time it is called.
 */
public final class TaskCallback implements Callback {
    @NonNull
    public final Runnable task;

    public TaskCallback(@NonNull Runnable task) {
        this.task = task;
    }

    @Override
    public void call() {
        task.run();
    }
}
