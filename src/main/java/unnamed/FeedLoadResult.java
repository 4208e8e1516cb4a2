package unnamed;

import androidx.annotation.Nullable;

/**
 * Posted when a news feed load ends, for the usage statistics report. type and kind hold enum
 * constants as stored ints (see Ordinals): type the feed (1 counts per category), kind how the load
 * ended.
 */
public final class FeedLoadResult {
    public final int type;
    @Nullable
    public final String category;
    public final int kind;
    public final long duration;

    public FeedLoadResult(int type, @Nullable String category, int kind, long duration) {
        this.type = type;
        this.category = category;
        this.kind = kind;
        this.duration = duration;
    }
}
