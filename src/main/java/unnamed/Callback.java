package unnamed;

/**
 * A parameterless notification: called each time the thing it watches changes (FeedConfigWatcher, TaskCallback).
 */
public interface Callback {
    void call();
}
