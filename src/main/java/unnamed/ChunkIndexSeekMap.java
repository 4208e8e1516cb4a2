/*
 * Maps a playback time to byte positions in a FLAC stream using the seek table held in its stream
 * metadata. getSeekPoints turns the requested time into a sample number and finds the last seek
 * point at or before it. It returns that point, plus the next point when the time falls between
 * two entries. Every byte position has the constructor's offset added to it, the duration comes
 * straight from the metadata, and the map always reports itself seekable.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class ChunkIndexSeekMap implements SeekMap {
    public final FlacStreamMetadata index;
    /**
     * Added to each seek table byte offset placed in the returned seek points.
     */
    public final long timeOffsetUs;

    public ChunkIndexSeekMap(FlacStreamMetadata streamHeader, long offset) {
        this.index = streamHeader;
        this.timeOffsetUs = offset;
    }

    @Override
    public final long getDurationUs() {
        return this.index.getDurationUs();
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        long sampleNumber;
        long nextSampleNumber;
        FlacStreamMetadata header = this.index;
        // The metadata must carry a seek table, or checkStateNotNull throws IllegalStateException.
        Assertions.checkStateNotNull(header.seekTable);
        FlacStreamMetadata.SeekTable seekTable = header.seekTable;
        long scaledTime = timeUs * ((long) header.sampleRate);
        long microsPerSecond = 1000000;
        // Converts microseconds to a sample index, for example 2,500,000 µs at 44,100 Hz gives
        // 110,250.
        long targetSample = scaledTime / microsPerSecond;
        long byteOffset = 0;
        // Clamps the target to 0 through totalSamples - 1, reusing the still-zero byteOffset as
        // the lower bound.
        long clampedSample = Util.constrainValue(targetSample, byteOffset, header.totalSamples - 1);
        long[] sampleNumbers = seekTable.pointSampleNumbers;
        // Gives the index of the last point whose sample number is at or below the target, or -1
        // when every point lies after it.
        int pointIndex = Util.binarySearchFloor(sampleNumbers, clampedSample, true, false);
        // With no point at or before the target, the seek starts at sample 0 and byte offset 0
        // plus the offset.
        if (pointIndex == -1) {
            sampleNumber = 0;
        } else {
            sampleNumber = sampleNumbers[pointIndex];
        }
        long[] offsets = seekTable.pointOffsets;
        if (pointIndex != -1) {
            byteOffset = offsets[pointIndex];
        }
        // Converts the point back to time, for example sample 88,200 at 44,100 Hz gives 2,000,000
        // µs.
        long seekTimeUs = (sampleNumber * microsPerSecond) / ((long) header.sampleRate);
        SeekPoint playbackPosition = new SeekPoint(seekTimeUs, byteOffset + this.timeOffsetUs);
        // An exact hit, or a floor at the last table entry, returns the same point twice.
        if (seekTimeUs != timeUs) {
            if (pointIndex != sampleNumbers.length - 1) {
                int nextIndex = pointIndex + 1;
                nextSampleNumber = sampleNumbers[nextIndex];
                return new SeekMap.SeekPoints(playbackPosition, new SeekPoint((nextSampleNumber * microsPerSecond) / ((long) header.sampleRate), this.timeOffsetUs + offsets[nextIndex]));
            }
        }
        return new SeekMap.SeekPoints(playbackPosition, playbackPosition);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
