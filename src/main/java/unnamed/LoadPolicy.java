package unnamed;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;

/**
 * How the loads of one feed player behave: the bandwidth meter they are measured with, and how many
 * times a failed load is tried again (-1, the default, keeps media3's count for the data type).
 */
public final class LoadPolicy extends DefaultLoadErrorHandlingPolicy {
    @NonNull
    public final BandwidthTracker bandwidthMeter;
    private int minimumLoadableRetryCount = -1;

    public LoadPolicy(@NonNull BandwidthTracker bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    public void setMinimumLoadableRetryCount(int count) {
        minimumLoadableRetryCount = count;
    }

    @Override
    public int getMinimumLoadableRetryCount(int dataType) {
        return minimumLoadableRetryCount >= 0 ? minimumLoadableRetryCount : super.getMinimumLoadableRetryCount(dataType);
    }
}
