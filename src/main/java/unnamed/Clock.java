package unnamed;

/**
 * The app's wall clock: now() is the current time in epoch milliseconds (ad readiness, creation stamps).
 */
public class Clock {
    public static long now() {
        return System.currentTimeMillis();
    }
}
