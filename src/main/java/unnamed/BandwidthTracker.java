package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * The feed players' bandwidth meter: times each network transfer it is told of and keeps a moving
 * average of the measured bitrate, which listeners get as samples.
 */
public final class BandwidthTracker implements BandwidthMeter, TransferListener {
    /** Weight of the newest sample in the average. */
    private static final double SAMPLE_WEIGHT = 0.3;

    private final BandwidthMeter.EventListener.EventDispatcher dispatcher = new BandwidthMeter.EventListener.EventDispatcher();
    private int activeTransfers;
    private long startMs;
    private long bytes;
    /** The estimate before the first measured transfer (1 Mbit/s, as media3's own meter starts). */
    private long bitrateEstimate = 1_000_000L;
    private boolean measured;

    @Override
    public synchronized long getBitrateEstimate() {
        return bitrateEstimate;
    }

    @NonNull
    @Override
    public TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void addEventListener(@NonNull Handler eventHandler, @NonNull BandwidthMeter.EventListener eventListener) {
        dispatcher.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(@NonNull BandwidthMeter.EventListener eventListener) {
        dispatcher.removeListener(eventListener);
    }

    @Override
    public void onTransferInitializing(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
        // Timing starts when the transfer does (onTransferStart).
    }

    @Override
    public synchronized void onTransferStart(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork)
            return;
        if (activeTransfers++ == 0)
            startMs = SystemClock.elapsedRealtime();
    }

    @Override
    public synchronized void onBytesTransferred(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        if (isNetwork)
            bytes += bytesTransferred;
    }

    @Override
    public synchronized void onTransferEnd(@NonNull DataSource source, @NonNull DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork || activeTransfers == 0 || --activeTransfers > 0)
            return;
        long elapsedMs = SystemClock.elapsedRealtime() - startMs;
        if (elapsedMs > 0 && bytes > 0) {
            long sample = bytes * 8000L / elapsedMs;
            bitrateEstimate = measured ? (long) (SAMPLE_WEIGHT * sample + (1 - SAMPLE_WEIGHT) * bitrateEstimate) : sample;
            measured = true;
            dispatcher.bandwidthSample((int) Math.min(elapsedMs, Integer.MAX_VALUE), bytes, bitrateEstimate);
        }
        bytes = 0;
    }
}
