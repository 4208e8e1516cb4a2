package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdEventLogger implements AnalyticsCallback {
    @NonNull
    public final Analytics analytics;

    public AdEventLogger(@NonNull Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void logAdEvent(@Nullable Bundle params) {
        // Uses fixed origin and event name strings. params may be null and is passed on as given.
        analytics.logEvent("clx", "_ae", params);
    }
}
