package unnamed;

/**
 * What runs once an {@link AsyncCallbackTask} has finished; {@link #pending} holds the task while it
 * still runs.
 */
public abstract class ResultHandler {
    public AsyncCallbackTask pending;

    public abstract void handle();
}
