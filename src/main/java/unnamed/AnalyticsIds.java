package unnamed;

import androidx.annotation.Nullable;

/**
 * Ids that analytics gave this installation: Firebase's app instance id, once known.
 */
public final class AnalyticsIds {
    @Nullable
    public static volatile String appInstanceId;

    private AnalyticsIds() {
    }
}
