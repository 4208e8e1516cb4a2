package unnamed;

/** Refreshes its content on a timer while it is shown (VisibilityListener drives it). */
public abstract class AutoRefresher {
    public boolean pending;
    public BackoffTimer timer;

    public abstract void refresh();
}
