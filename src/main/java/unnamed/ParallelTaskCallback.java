package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears one child of a ParallelTask: a finished child lets the task start more children (or
 * deliver all results once every child is complete). The first failure or pause of a child ends
 * the whole task with that outcome; later ones are not forwarded again.
 */
public final class ParallelTaskCallback implements TaskManager.TaskCallback {
    @NonNull public final TaskManager.ParallelTask parallel;
    @NonNull public final RunCallback callback;

    public ParallelTaskCallback(@NonNull TaskManager.ParallelTask parallel, @NonNull RunCallback callback) {
        this.parallel = parallel;
        this.callback = callback;
    }

    @Override
    public void onProgress() {
        callback.onProgress();
    }

    @Override
    public void onResult(@Nullable Object r) {
        parallel.runNext(callback);
    }

    @Override
    public void onError(@NonNull Exception e) {
        if (parallel.status == TaskManager.Task2.PROGRESS) {
            parallel.pause();
            callback.onError(e);
        }
    }

    @Override
    public void onPause() {
        if (parallel.status == TaskManager.Task2.PROGRESS) {
            parallel.pause();
            callback.onPause();
        }
    }

    @Override
    public void onStart() {
        callback.onProgress();
    }
}
