package unnamed;

import androidx.annotation.NonNull;

public abstract class RefreshMessageProvider extends BaseFeedAdapter {
    @NonNull
    public final Matcher2 tracker;

    public RefreshMessageProvider(@NonNull Availability availability, @NonNull Matcher2 tracker) {
        super(availability);
        this.tracker = tracker;
    }

    @Override
    public final int getRefreshMessageId(@NonNull KeyedItem item) {
        // The key must equal "video" exactly, case included. Every other key gets the general
        // message.
        return item.getKey().equals("video") ? ResourceIds.video_feed_refresh_finished : ResourceIds.feed_refresh_finished;
    }
}
