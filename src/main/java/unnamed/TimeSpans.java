package unnamed;

import java.util.Calendar;

/**
 * Calendar arithmetic on millisecond timestamps, in the device's time zone.
 */
public final class TimeSpans {

    private TimeSpans() {
    }

    /** Number of calendar days from the day of from to the day of to (negative when to is earlier). */
    public static long dayDifference(long from, long to) {
        return dayNumber(to) - dayNumber(from);
    }

    private static long dayNumber(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        long local = time + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 86_400_000L);
    }
}
