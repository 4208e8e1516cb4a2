/*
 * Lazy holder whose create step builds a publisher actions object for normal publishers from the
 * backend's feed settings, source loader and HTTP client.
 */
package unnamed;

import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.PublisherType;

public final class NewsfeedPublisherLazy extends Lazy {
    public final com.opera.android.news.newsfeed.NewsFeedBackend newsfeed;

    public NewsfeedPublisherLazy(com.opera.android.news.newsfeed.NewsFeedBackend backend) {
        super();
        this.newsfeed = backend;
    }

    @Override
    public final Object create() {
        Object shared = PublisherActions.SHARED;
        return new PublisherActions(this.newsfeed.feedSettings, this.newsfeed.sourceLoader, this.newsfeed.httpClient, PublisherType.NORMAL);
    }
}
