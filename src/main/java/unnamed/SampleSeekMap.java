/*
 * Answers media seek requests from parallel arrays of sample times and byte positions. A seek
 * returns the nearest entry at or before the requested time and, when the time falls between two
 * entries, the next entry as well. An empty table makes the stream unseekable and sends every seek
 * to the start.
 */
package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class SampleSeekMap implements SeekMap {
    public final long durationUs;
    public final long[] positions;
    public final boolean seekable;
    public final long[] timesUs;

    public SampleSeekMap(long[] positions, long[] timesUs, long durationUs) {
        // Each time needs a matching position at the same index.
        Preconditions3.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        boolean seekable = length > 0;
        this.seekable = seekable;
        // With times {500, 1000} and positions {40, 80}, the stored arrays become {0, 500, 1000}
        // and {0, 40, 80}; the leading zeros are Java's default array values.
        if (!seekable || timesUs[0] <= 0) {
            this.positions = positions;
            this.timesUs = timesUs;
        } else {
            // Prepends a zero entry so that seeks before the first sample map to the start.
            int newLength = length + 1;
            long[] newPositions = new long[newLength];
            this.positions = newPositions;
            long[] newTimesUs = new long[newLength];
            this.timesUs = newTimesUs;
            System.arraycopy(positions, 0, newPositions, 1, length);
            System.arraycopy(timesUs, 0, newTimesUs, 1, length);
        }
        this.durationUs = durationUs;
    }

    @Override // SeekMap
    public final long getDurationUs() {
        return this.durationUs;
    }

    @Override // SeekMap
    public final SeekMap.SeekPoints getSeekPoints(long time) {
        if (!this.seekable) {
            SeekPoint playbackPosition = SeekPoint.START;
            return new SeekMap.SeekPoints(playbackPosition, playbackPosition);
        }
        long[] times = this.timesUs;
        // Finds the last index whose time is at or below the request, clamped to 0 when the
        // request comes before every time.
        int index = Util.binarySearchFloor(times, time, true, true);
        long seekTime = times[index];
        long[] offsets = this.positions;
        SeekPoint seekPoint = new SeekPoint(seekTime, offsets[index]);
        // An exact hit or the final entry returns one point twice. With times {0, 1000, 2000}, a
        // request of 1500 lands on index 1 and returns 1000 and 2000.
        if (seekTime == time || index == times.length - 1) {
            return new SeekMap.SeekPoints(seekPoint, seekPoint);
        }
        return new SeekMap.SeekPoints(seekPoint, new SeekPoint(times[index + 1], offsets[index + 1]));
    }

    @Override // SeekMap
    public final boolean isSeekable() {
        return this.seekable;
    }
}
