package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;

/** Event: a publisher was unfollowed. */
public final class PublisherUnfollowed {
    public final PublisherInfo publisher;

    public PublisherUnfollowed(PublisherInfo publisher) {
        this.publisher = publisher;
    }
}
