package unnamed;

import androidx.annotation.Nullable;

/**
 * The clip or squad post a social activity entry is about: the feed it belongs to and its id.
 */
public final class ClipNotification {
    @Nullable
    public final String feedId;
    @Nullable
    public final String itemId;

    public ClipNotification(@Nullable String feedId, @Nullable String itemId) {
        this.feedId = feedId;
        this.itemId = itemId;
    }
}
