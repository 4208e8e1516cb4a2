package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * State of the periodic news notification job that BackgroundTask3 schedules: the push flags it was
 * last scheduled with, so a change reschedules it, and its intervals. Native push polls more often
 * than the local pushes.
 */
public final class NewsNotificationScheduler {
    public static final long nativePushIntervalMs = TimeUnit.HOURS.toMillis(1L);
    public static final long pushIntervalMs = TimeUnit.HOURS.toMillis(4L);
    /** How much earlier than its interval each run may start. */
    public static final long flexMs = TimeUnit.MINUTES.toMillis(15L);
    public static volatile boolean nativePushEnabled;
    public static volatile boolean pushEnabled;

    private NewsNotificationScheduler() {
    }
}
