/*
 * Two static helpers: one passes a stream source value to a PlaybackMetrics.Builder, the other
 * casts an arbitrary object to TelephonyCallback, throwing ClassCastException if it is not one.
 */
package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.telephony.TelephonyCallback;

public final class MetricsCompat {
    public static void setStreamSourceCompat(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static TelephonyCallback asTelephonyCallback(Object callback) {
        return (TelephonyCallback) callback;
    }
}
