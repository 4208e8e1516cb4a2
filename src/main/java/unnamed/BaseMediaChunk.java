package unnamed;

import androidx.annotation.Nullable;

public abstract class BaseMediaChunk extends BaseChunk {

    public final long durationUs;

    public BaseMediaChunk(SlotStateMerger slotStateMerger, DataRequestSpec dataRequestSpec, androidx.media3.common.a a, int nestedContext, @Nullable Object formatId, long formatTag, long bufferSizeMs, long durationUs) {
        // The chunk type passed up is always 1.
        super(slotStateMerger, dataRequestSpec, 1, a, nestedContext, formatId, formatTag, bufferSizeMs);
        // Fails fast with NullPointerException when the format argument is null.
        a.getClass();
        this.durationUs = durationUs;
    }
}
