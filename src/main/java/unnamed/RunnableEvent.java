package unnamed;

/**
 * Posted on the event bus to run a task once the main UI handles it.
 */
public final class RunnableEvent {
    public final Runnable runnable;

    public RunnableEvent(Runnable runnable) {
        this.runnable = runnable;
    }
}
