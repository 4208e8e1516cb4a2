package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.PublisherDetailFeed;

import java.util.ArrayList;
import java.util.List;

/**
 * The page of all reports of a top news cluster ("more" on its card): the cluster's articles when
 * the card hands its source, else the articles of the cluster's feed (feedId), as article cards.
 */
public final class AllReportsFragment extends FeedListFragment {
    @Nullable
    public String feedId;
    @Nullable
    public PublisherGroupEntry source;

    /** The report cards: loaded once, from the source or the feed. */
    public final class Reports extends FeedModel {
        public Reports(@NonNull NewsFeedBackend backend) {
            super(new PublisherDetailFeed.PublisherViewHolderFactory(), backend, new PathBuilder2(),
                    FeedbackOrigin.PUBLISHER_DETAIL_ALL_REPORT);
        }

        @NonNull
        @Override
        public List<FeedItem2> createItems(@NonNull List<FeedEntry> entries) {
            return newsCards(entries, NewsCardItem.CARD_TYPE_3, null);
        }

        @Override
        public void loadMore(@Nullable Consumer2<RefreshResult> callback) {
            if (!items.isEmpty()) {
                if (callback != null) {
                    callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
                }
            } else if (source != null) {
                new FeedModel.Callback(callback).onResult(new ArrayList<>(source.articles), null);
            } else if (feedId != null) {
                ((NewsFeedRequester) backend.feedRequesterProvider.get()).requestCategoryFeed(feedId, new FeedModel.Callback(callback));
            } else {
                setState(LoadState.BROKEN);
                if (callback != null) {
                    callback.accept(RefreshResult.FAILURE);
                }
            }
        }
    }

    @NonNull
    @Override
    public FeedModel createFeed() {
        return new Reports(App.appState().getNewsFeedBackend());
    }
}
