package unnamed;

/**
 * Upload steps that only hand level data on (no transfer of their own): the task runner starts
 * them without taking a unit of its concurrency budget, and they give none back.
 */
public final class LevelUploadTasks {
    private LevelUploadTasks() {
    }

    public abstract static class UploadLevelDataTask<V, T> extends TaskManager.Task2.ChainStep<V, T> {
        @Override
        public final boolean isRetryable() {
            return false;
        }
    }
}
