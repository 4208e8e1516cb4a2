package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Hears a task that the manager started: every change of its status is told to the manager's
 * listeners, and once it ends (done, failed or paused) the manager looks for the next task to run.
 */
public final class TaskStarter implements TaskManager.TaskCallback {
    @NonNull public final TaskManager manager;
    @NonNull public final TaskManager.Task2<?> task;

    public TaskStarter(@NonNull TaskManager manager, @NonNull TaskManager.Task2<?> task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onStart() {
        manager.notifyListeners(task);
    }

    @Override
    public void onProgress() {
        manager.notifyListeners(task);
    }

    @Override
    public void onResult(@Nullable Object r) {
        manager.notifyListeners(task);
        manager.requestSave();
    }

    @Override
    public void onError(@NonNull Exception e) {
        manager.notifyListeners(task);
        manager.requestSave();
    }

    @Override
    public void onPause() {
        manager.notifyListeners(task);
        manager.requestSave();
    }
}
