package unnamed;

/**
 * A step that can be run later, wrapped as a Runnable by RunDispatchRunnable (the feed's refresh
 * result hides its message this way).
 */
public interface DispatchTarget {
    void execute();
}
