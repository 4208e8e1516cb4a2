package unnamed;

/** Schedules the next refresh a short or a long interval after the last one. */
public abstract class BackoffTimer {
    public long lastAttempt;
    public long nextAttempt;
    public long shortInterval;
    public long longInterval;

    public abstract void cancel();

    public abstract void schedule(boolean immediately);
}
