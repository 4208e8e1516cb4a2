package unnamed;

/**
 * Counts pending steps down under its lock (DispatchRunnable10 kind 0 takes one off); the count reaching zero
 * completes it, going below zero fails it, and once finished it takes no more steps.
 */
public class PendingCounter {
    public final Object lock = new Object();
    public long pendingCount;
    public boolean finished;
    /** Why the counter failed; null while it runs or when it completed. */
    public Throwable error;

    public void complete() {
        finished = true;
    }

    public void fail(Throwable th) {
        error = th;
        finished = true;
    }
}
