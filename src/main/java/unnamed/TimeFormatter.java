package unnamed;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Formats the times shown on social posts and comments.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * A past time in milliseconds as a short span from now, such as "5 min. ago"; within the last
     * minute it reads "0 min. ago".
     */
    @NonNull
    public static String format(long timeMillis) {
        return format(timeMillis, System.currentTimeMillis());
    }

    /** The same span, measured back from the given now. */
    @NonNull
    public static String format(long timeMillis, long nowMillis) {
        return DateUtils.getRelativeTimeSpanString(Math.min(timeMillis, nowMillis), nowMillis,
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
    }

    /**
     * A length in seconds as "m:ss", or "h:mm:ss" from one hour up.
     */
    @NonNull
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long rest = s % 60;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.US, "%d:%02d", minutes, rest);
    }
}
