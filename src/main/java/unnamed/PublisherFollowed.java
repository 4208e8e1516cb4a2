package unnamed;

import com.opera.android.news.newsfeed.PublisherInfo;

/** Event: a publisher was followed. */
public final class PublisherFollowed {
    public final PublisherInfo publisher;

    public PublisherFollowed(PublisherInfo publisher) {
        this.publisher = publisher;
    }
}
