/*
 * Immutable pair of timeUs and position compared by value, with a shared ZERO instance in which
 * both are zero.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class PlaybackPosition {
    public static final PlaybackPosition ZERO = new PlaybackPosition(0, 0);
    public final long timeUs;
    public final long position;

    public PlaybackPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override 
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackPosition.class != obj.getClass()) {
            return false;
        }
        PlaybackPosition other = (PlaybackPosition) obj;
        return this.timeUs == other.timeUs && this.position == other.position;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Each long is cast to int, which keeps only its low 32 bits; timeUs 1 and position 2 give
        // 1*31+2 = 33. Values that differ only in their high bits collide, and equals still tells
        // them apart.
        return (int) this.timeUs * 31 + (int) this.position;
    }

    @Override
    public final String toString() {
        // Produces text such as [timeUs=1, position=2].
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[timeUs=");
        stringBuilder.append(this.timeUs);
        stringBuilder.append(", position=");
        stringBuilder.append(this.position);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
