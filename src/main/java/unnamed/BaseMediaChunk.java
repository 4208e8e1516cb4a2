/*
 * Abstract media chunk that adds a duration to what Chunk holds. The constructor passes its other
 * arguments to Chunk with a fixed data type of 1 and keeps durationUs as given.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.chunk.Chunk;

public abstract class BaseMediaChunk extends Chunk {

    public final long durationUs;

    public BaseMediaChunk(DataSource slotStateMerger, DataSpec dataRequestSpec, Format a, int nestedContext, @Nullable Object formatId, long formatTag, long bufferSizeMs, long durationUs) {
        super(slotStateMerger, dataRequestSpec, 1, a, nestedContext, formatId, formatTag, bufferSizeMs);
        // Dereferencing the format makes a null one fail here with NullPointerException.
        a.getClass();
        this.durationUs = durationUs;
    }
}
