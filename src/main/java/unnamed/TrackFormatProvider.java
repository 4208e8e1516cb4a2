package unnamed;

import androidx.media3.common.Format;

/**
 * Exposes a track group and indexed formats, mapping each index to its group position.
 */
public interface TrackFormatProvider {
    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    TrackGroupData getTrackGroup();

    int indexOf(int formatOrdinal);
}
