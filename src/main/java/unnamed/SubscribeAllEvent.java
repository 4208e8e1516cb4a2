package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * Posted when the reader subscribed to all matches of a publisher.
 */
public final class SubscribeAllEvent {
    @NonNull
    public final PublisherInfo publisherInfo;

    public SubscribeAllEvent(@NonNull PublisherInfo publisherInfo) {
        this.publisherInfo = publisherInfo;
    }
}
