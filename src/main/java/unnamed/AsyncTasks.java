package unnamed;

/**
 * Asynchronous task types.
 */
public final class AsyncTasks {
    /** A task that is completed with a result. */
    public interface CompletableTask {
        void complete(Object result);
    }
}
