package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Pairs the given ExecutorService with a TaskQueue that starts out empty.
 */
public final class TaskRunner3 {
    public final ExecutorService executor;
    public final TaskQueue pendingTasks = new TaskQueue();

    public TaskRunner3(ExecutorService executorService) {
        this.executor = executorService;
    }
}
