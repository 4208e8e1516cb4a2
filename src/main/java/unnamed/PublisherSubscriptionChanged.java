package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;

/** Posted when the reader followed (subscribed) or unfollowed a publisher. */
public final class PublisherSubscriptionChanged {
    @NonNull
    public final PublisherInfo publisher;
    public final boolean subscribed;

    public PublisherSubscriptionChanged(@NonNull PublisherInfo publisher, boolean subscribed) {
        this.publisher = publisher;
        this.subscribed = subscribed;
    }
}
