package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears one child of a SequenceTask: a finished child lets the sequence start the next one; a
 * failure or pause of the child stops the sequence with the same outcome.
 */
public final class SequenceTaskCallback implements TaskManager.TaskCallback {
    @NonNull public final TaskManager.SequenceTask sequence;
    @NonNull public final RunCallback callback;

    public SequenceTaskCallback(@NonNull TaskManager.SequenceTask sequence, @NonNull RunCallback callback) {
        this.sequence = sequence;
        this.callback = callback;
    }

    @Override
    public void onProgress() {
        callback.onProgress();
    }

    @Override
    public void onResult(@Nullable Object r) {
        sequence.runNext(callback);
    }

    @Override
    public void onError(@NonNull Exception e) {
        if (sequence.status != TaskManager.Task2.PAUSE && sequence.status != TaskManager.Task2.MANUAL_PAUSE) {
            callback.onError(e);
        }
    }

    @Override
    public void onPause() {
        if (sequence.status == TaskManager.Task2.PROGRESS) {
            callback.onPause();
        }
    }

    @Override
    public void onStart() {
        callback.onProgress();
    }
}
