package unnamed;

/**
 * A pool that recycles its entries, with the interval it was made with.
 */
public abstract class TimedPool {
    public final long interval;

    public TimedPool(long interval) {
        this.interval = interval;
    }

    public abstract void recycle(Object entry, Object key);
}
