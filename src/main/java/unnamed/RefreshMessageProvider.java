/*
 * An abstract list adapter that stores a tracker and picks the refresh-finished item type by key:
 * an item keyed "video" gets the video variant, every other key the general one.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RefreshMessageProvider extends CardFeedListAdapter {
    @NonNull
    public final Matcher2 tracker;

    public RefreshMessageProvider(@Nullable MultiListener availability, @NonNull Matcher2 tracker) {
        super(availability);
        this.tracker = tracker;
    }

    @Override
    public final int getItemType(@NonNull KeyedItem item) {
        return item.getKey().equals("video") ? ResourceIds.video_feed_refresh_finished : ResourceIds.feed_refresh_finished;
    }
}
