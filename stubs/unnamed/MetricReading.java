package unnamed;

/**
 * Stand-in for Firebase Performance's CPU reading message, which no registry serves: the process's
 * user and system CPU time (microseconds) at a time (microseconds since the epoch).
 */
public final class MetricReading {
    public final long timestamp;
    public final long userTimeMicros;
    public final long systemTimeMicros;

    public MetricReading(long timestamp, long userTimeMicros, long systemTimeMicros) {
        this.timestamp = timestamp;
        this.userTimeMicros = userTimeMicros;
        this.systemTimeMicros = systemTimeMicros;
    }
}
