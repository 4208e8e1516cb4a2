package unnamed;

import android.content.Context;

/**
 * The analytics tracker that the application component hands out, kept on the application context.
 */
public final class AnalyticsTracker {
    public final Context context;

    public AnalyticsTracker(Context context) {
        this.context = context;
    }
}
