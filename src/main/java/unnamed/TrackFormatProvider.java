/*
 * Describes entries drawn from a TrackGroup: their count, each format, each entry's index in the
 * group, and an index lookup.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public interface TrackFormatProvider {
    int length();

    Format getFormat(int index);

    int getIndexInTrackGroup(int index);

    TrackGroup getTrackGroup();

    int indexOf(int formatOrdinal);
}
