package unnamed;

/**
 * Queues the political topics popup (PoliticalPopupListener): pendingTask is the queued showing, dropped on each
 * change of the feed; show shows the popup and tells the callback.
 */
public abstract class PoliticalPopupScheduler {
    public Runnable pendingTask;

    public abstract void show(Consumer2 callback);
}
