package unnamed;

import android.media.metrics.PlaybackMetrics;
import android.telephony.TelephonyCallback;

/**
 * Both helpers touch API 31 platform classes, so call them only where those classes exist.
 */
public final class MetricsCompat {
    public static void setStreamSourceCompat(PlaybackMetrics.Builder builder, int i) {
        builder.setStreamSource(i);
    }

    public static TelephonyCallback asTelephonyCallback(Object obj) {
        return (TelephonyCallback) obj;
    }
}
