package unnamed;

import androidx.annotation.Nullable;
import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future that a task completes: ActionRunnable6 kind 2 runs the task and completes the future through its
 * runner, with null when the task returns or with the Exception it threw.
 */
public final class TaskFuture<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean set(@Nullable V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    /** Hands its future to the run of the task that completes it. */
    public static final class Runner {
        public final TaskFuture<Object> this$0;

        public Runner(TaskFuture<Object> future) {
            this.this$0 = future;
        }
    }
}
