package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reports a change of the feed's region to the analytics, with where it was made.
 */
public final class RegionChangeReporter {
    public enum Source {
        SEARCH_SHEET
    }

    private RegionChangeReporter() {
    }

    /** The value is the previous region's code (0 for none) and the new code. */
    public static void report(@Nullable FeedRegion previous, int code, @NonNull Source source) {
        AnalyticsLogger.logEvent("region_change_" + source.name().toLowerCase(java.util.Locale.US), "codes",
                (previous != null ? previous.getCode() : 0) + ">" + code);
    }
}
