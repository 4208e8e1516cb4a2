package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;

/** Wrappers around newer platform APIs. */
public final class AndroidApiHelper {

    /** Returns a new GetTopicsRequest builder. */
    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * Sets the background activity start mode of a PendingIntent's creator to mode 1.
     */
    public static void allowBackgroundActivityStart(ActivityOptions options) {
        // This method exists only from API level 34, so callers must check the SDK level before
        // reaching it.
        options.setPendingIntentCreatorBackgroundActivityStartMode(1);
    }
}
