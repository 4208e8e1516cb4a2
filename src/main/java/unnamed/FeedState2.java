package unnamed;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.CardArticle;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;

/**
 * The main feed's card controller (StartPageFeedBinder): impressions, dwell time and the follow
 * suggestion of the feed's article cards, with the dwell thresholds of the feed config. The binder
 * hands it the feed's section adapter (adapter) and list (recyclerView).
 */
public final class FeedState2 extends NewsFeedCardController<FeedItem2, CardArticle> {
    public FeedState2() {
        super(FeedConfigProvider.getInstance());
    }

    @Nullable
    @Override
    public CardArticle getCardData() {
        ArticleCardModel<FeedItem2> card = getCard();
        FeedItem2 item = card != null ? card.getItem() : null;
        if (item instanceof NewsCardItem && ((NewsCardItem) item).article instanceof CardArticle) {
            return (CardArticle) ((NewsCardItem) item).article;
        }
        return null;
    }

    @Override
    public boolean isAcceptable(FeedItem2 item) {
        return item instanceof NewsCardItem;
    }
}
