/*
 * A Clock2 that returns wall-clock time from System.currentTimeMillis.
 */
package unnamed;

public final class SystemClock2 implements Clock2 {
    @Override
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
