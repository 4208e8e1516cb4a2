/*
 * Builds a NewsSourceProvider from the backend's sourceLoader when create is called.
 */
package unnamed;

import com.opera.android.Lazy;
import com.opera.android.news.newsfeed.NewsFeedBackend;

public final class NewsFeedLazy extends Lazy {
    public final NewsFeedBackend feed;

    public NewsFeedLazy(NewsFeedBackend f) {
        feed = f;
    }

    @Override
    public final Object create() {
        return new NewsSourceProvider(feed.sourceLoader);
    }
}
