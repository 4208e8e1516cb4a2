package unnamed;

import java.util.concurrent.TimeUnit;

/** Turns the seconds of a match period, as the scores API counts them, into whole minutes. */
public final class TimeValues {
    private TimeValues() {
    }

    /** The whole minutes in the given seconds; null (a period not begun) stays null. */
    public static Long normalize(Long seconds) {
        if (seconds == null) {
            return null;
        }
        return TimeUnit.SECONDS.toMinutes(seconds);
    }
}
