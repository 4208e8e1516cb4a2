package unnamed;

import com.opera.android.EventDispatcher2;

/**
 * Counters and log lines of the OSP stats upload: counters persist in the OSP preference file, log lines go out as
 * referrer-log events.
 */
public final class OspStats {
    public static final Metrics.Counter counter = new Metrics.Counter("OspPrefs");

    public static void increment(String key) {
        counter.increment(key);
    }

    public static long get(String key) {
        return counter.get(key);
    }

    public static void log(String message) {
        EventDispatcher2.post(new ReferrerInfo(RangeRef.DEFAULT, message));
    }
}
