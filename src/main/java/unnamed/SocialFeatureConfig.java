package unnamed;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedConfig;

/**
 * The social reactions the current feed config offers (NewsFeedBackend.featureConfig): likes come with the
 * social features, votes with the squads (vote posts are squad posts). Read anew on every call.
 */
public final class SocialFeatureConfig {
    public boolean isLikeEnabled() {
        return FeedHost.isSocialEnabled(App.appState().getNewsFeedBackend().feedHost.feedConfig);
    }

    public boolean isVoteEnabled() {
        FeedConfig config = App.appState().getNewsFeedBackend().feedHost.feedConfig;
        return config != null && FeedConfig.FeedConfigFlag.ENABLE_SQUAD.getValue(config);
    }
}
