package unnamed;

import androidx.annotation.NonNull;

/**
 * Posted on the event bus when a post's counters or the user's own state on it (like, favorite)
 * changed, so that every list and page showing the same post takes over the new values.
 */
public final class ItemUpdateEvent {
    @NonNull
    public final FeedItemData post;

    public ItemUpdateEvent(@NonNull FeedItemData post) {
        this.post = post;
    }
}
