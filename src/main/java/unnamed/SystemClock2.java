package unnamed;

/**
 * Wall-clock time, so readings jump when the system time changes.
 */
public final class SystemClock2 implements Clock2 {
    @Override
    public final long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
