package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;

/** Pins the publisher's entries after the item once the feed has scrolled to it (run after the next layout). */
public final class DeferredPinAction implements Runnable {
    @NonNull
    public final NewsfeedPublisherController controller;
    @NonNull
    public final FeedItem2 item;
    @NonNull
    public final List<FeedEntry> entries;
    @Nullable
    public final PublisherInfo publisher;
    @NonNull
    public final PublisherEvent.Kind kind;

    public DeferredPinAction(@NonNull NewsfeedPublisherController controller, @NonNull FeedItem2 item,
            @NonNull List<FeedEntry> entries, @Nullable PublisherInfo publisher, @NonNull PublisherEvent.Kind kind) {
        this.controller = controller;
        this.item = item;
        this.entries = entries;
        this.publisher = publisher;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.buildPinnedItem(item, entries, publisher, 0, kind);
    }
}
