/*
 * Reports ad events to Firebase Analytics through its connector: each callback Bundle becomes the
 * parameters of an "_ae" event logged with origin "clx".
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public final class AdEventLogger implements AnalyticsCallback {
    @NonNull
    public final AnalyticsConnector analytics;

    public AdEventLogger(@NonNull AnalyticsConnector analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void logAdEvent(@Nullable Bundle params) {
        analytics.logEvent("clx", "_ae", params);
    }
}
