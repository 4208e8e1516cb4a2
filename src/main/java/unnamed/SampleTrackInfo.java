/*
 * Immutable record describing one media track: its ids, timing values, format, sample count,
 * optional encryption boxes, a NAL length value and two optional long arrays. The arrays are
 * stored by reference and are not copied.
 */
package unnamed;

import androidx.media3.extractor.mp4.TrackEncryptionBox;

import androidx.annotation.Nullable;

public final class SampleTrackInfo {
    public final int id;

    public final int trackType;

    public final long durationUs;

    public final long startTimeUs;

    public final long endTimeUs;

    public final androidx.media3.common.Format format;

    public final int sampleCount;

    @Nullable
    public final TrackEncryptionBox[] encryptionData;

    public final int nalLength;

    @Nullable
    public final long[] sampleTimesUs;

    @Nullable
    public final long[] sampleFlags;

    public SampleTrackInfo(
            int id,
            int trackType,
            long durationUs,
            long timescale,
            long limit,
            androidx.media3.common.Format format,
            int suggestedSize,
            @Nullable TrackEncryptionBox[] encryptionData,
            int nalUnitLengthFieldLength,
            @Nullable long[] omittedSamplesDeltas,
            @Nullable long[] sampleSizeTable) {
        // Arguments are stored by position, not by name. The fourth argument (timescale) goes into
        // startTimeUs and the fifth (limit) into endTimeUs. suggestedSize goes into sampleCount,
        // omittedSamplesDeltas into sampleTimesUs, and sampleSizeTable into sampleFlags.
        this.id = id;
        this.trackType = trackType;
        this.durationUs = durationUs;
        this.startTimeUs = timescale;
        this.endTimeUs = limit;
        this.format = format;
        this.sampleCount = suggestedSize;
        this.encryptionData = encryptionData;
        this.nalLength = nalUnitLengthFieldLength;
        this.sampleTimesUs = omittedSamplesDeltas;
        this.sampleFlags = sampleSizeTable;
    }
}
