/*
 * Carries one bandwidth sample (the estimate, the bytes transferred and the elapsed time) and on
 * run passes them unchanged to the listener's onBandwidthSample, so the report is delivered
 * wherever this Runnable is executed.
 */
package unnamed;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class BandwidthSampleTask implements Runnable {
    public final BandwidthMeter.EventListener listenerHolder;
    public final int bandwidth;
    public final long sampleBytes;
    public final long sampleTime;

    public BandwidthSampleTask(BandwidthMeter.EventListener listenerHolder, int bandwidth, long sampleBytes, long sampleTime) {
        this.listenerHolder = listenerHolder;
        this.bandwidth = bandwidth;
        this.sampleBytes = sampleBytes;
        this.sampleTime = sampleTime;
    }

    @Override
    public void run() {
        listenerHolder.onBandwidthSample(bandwidth, sampleBytes, sampleTime);
    }
}
