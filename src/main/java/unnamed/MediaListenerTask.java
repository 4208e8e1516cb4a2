/*
 * A no-argument Kotlin function that registers the listener on the media publisher feed. It gets
 * the news feed backend from the provider and adds the listener to that feed's listener
 * collection, then returns Unit.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaListenerTask implements Function0 {
    public final NewsfeedProvider provider;
    public final FollowingPublishersListener listener;

    public MediaListenerTask(NewsfeedProvider newsfeedProvider, FollowingPublishersListener followingPublishersListener) {
        this.provider = newsfeedProvider;
        this.listener = followingPublishersListener;
    }

    @Override
    public final Object invoke() {
        // The backend is looked up each time the function runs, not when it is built.
        NewsFeedBackend backend = this.provider.backendProvider.get();
        backend.getPublisherFeed(PublisherType.MEDIA).listeners.add(this.listener);
        return Unit.INSTANCE;
    }
}
