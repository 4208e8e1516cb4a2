/*
 * Handles the Boolean outcome of a publisher follow change. A failure shows a failure toast. A
 * success refreshes the football and cricket providers when their feature is enabled and either id
 * set holds a matching publisher, then passes the unfollowed ids to followPublishers with false.
 * In both cases the result is forwarded to the callback.
 */
package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.HashSet;

public final class VideoFollowCallback implements Consumer2 {
    public final NewsFeedBackend newsFeed;
    public final HashSet followedIds;
    public final HashSet unfollowedIds;
    public final PublisherRefreshCallback callback;

    public VideoFollowCallback(NewsFeedBackend newsFeed, HashSet followedIds, HashSet unfollowedIds, PublisherRefreshCallback callback) {
        this.newsFeed = newsFeed;
        this.followedIds = followedIds;
        this.unfollowedIds = unfollowedIds;
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        NewsFeedBackend a = newsFeed;
        HashSet b = followedIds;
        HashSet c = unfollowedIds;
        PublisherRefreshCallback d = callback;
        // The result must be a non-null Boolean, because a null fails with a NullPointerException
        // when unboxed, before the callback runs.
        Boolean b1 = (Boolean) obj;
        if (!b1) {
            Toast2.makeText(App.appContext, App.appContext.getResources().getString(StringIds.video_follow_fail), 2500).show(false);
        } else {
            if (NewsFeedStore.isFootballEnabled()) {
                if (NewsFeedBackend.hasFootballPublisher(b) || NewsFeedBackend.hasFootballPublisher(c)) {
                    ((FootballPublisher) a.localNewsProvider.get()).refresh(null);
                }
            }
            if (NewsFeedStore.isCricketEnabled()) {
                if (NewsFeedBackend.hasCricketPublisher(b) || NewsFeedBackend.hasCricketPublisher(c)) {
                    ((FootballPublisher) a.cricketProvider.get()).refresh(null);
                }
            }
            // An empty unfollowed set skips the backend call.
            if (!c.isEmpty()) {
                a.followPublishers(null, c, false);
            }
        }
        d.onResult(b1);
    }
}
