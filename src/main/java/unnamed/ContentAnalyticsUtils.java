package unnamed;

import androidx.annotation.NonNull;

/** Logs content actions to the app's analytics. */
public final class ContentAnalyticsUtils {
    private ContentAnalyticsUtils() {
    }

    /** An add-more click is logged as the page's event, with where it came from. */
    public static void logEvent(@NonNull AddMorePostItemClickAction action) {
        String from = action.referrer.properties.get("ref_from");
        AnalyticsLogger.logEvent(action.page, "ref_from", from != null ? from : "");
    }
}
