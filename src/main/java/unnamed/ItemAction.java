package unnamed;

/**
 * An action of a feed item, run later (DeferredAction kind 1, which TaskRunnable4 kind 3 launches).
 */
public interface ItemAction {
    void perform();
}
