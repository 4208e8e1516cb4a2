package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/**
 * Posted after the reader followed a publisher.
 */
public final class PublisherFollowedEvent {
    @NonNull
    public final PublisherInfo publisher;

    public PublisherFollowedEvent(@NonNull PublisherInfo publisher) {
        this.publisher = publisher;
    }
}
