package unnamed;

import androidx.annotation.Nullable;

/**
 * Fires once when the reader scrolls an article page past threshold: it refreshes the feed tab the
 * article came from (entryId) if the feed is still in the same mode.
 */
public final class ScrollTrigger {
    public final float threshold;
    @Nullable
    public final FeedMode mode;
    @Nullable
    public final String entryId;

    public ScrollTrigger(float threshold, @Nullable FeedMode mode, @Nullable String entryId) {
        this.threshold = threshold;
        this.mode = mode;
        this.entryId = entryId;
    }
}
