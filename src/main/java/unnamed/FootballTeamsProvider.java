package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;
import com.opera.android.recommendations.newsfeed_adapter.PublisherFeedSource;

/**
 * The source of a hot football teams carousel: the backend's football teams, as hot-team cards that
 * the reader can follow from the carousel.
 */
public final class FootballTeamsProvider extends PublisherFeedSource {
    @NonNull
    public final ViewHolderFactory4 viewFactory = new ViewHolderFactory4();

    public FootballTeamsProvider(@NonNull NewsFeedBackend backend) {
        super(PublisherCard.CardSource.CAROUSEL_HOT_FOOTBALL_TEAM, FeedbackOrigin.HOT_FOOTBALL_TEAM, backend, null, PublisherType.TEAM);
    }

    @NonNull
    @Override
    public ItemViewFactory getViewHolderFactory() {
        return viewFactory;
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        return viewFactory;
    }
}
