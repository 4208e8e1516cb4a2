/*
 * Bundles the recommendation services and feed config with mutable slots for the current article,
 * card list, cached request and index. The constructor creates a FeedDataObserver bound to this
 * holder and registers it with the account manager. Callbacks can therefore reach the holder as
 * soon as it is built, and the observer stays referenced from a field.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedConfig;
import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.recommendations.newsfeed_adapter.CardListBase;

public final class FeedDataHolder {
    @NonNull
    public final RecommendationServices services;
    @NonNull
    public final FeedConfig config;
    @Nullable
    public NewsArticle article;
    @Nullable
    public CardListBase cardList;
    @Nullable
    public CachedRequest cachedRequest;
    public int index;
    @NonNull
    private final LoadCallback<CachedRequest> observer;

    public FeedDataHolder(@NonNull AccountManager2 accountManager2, @NonNull RecommendationServices recommendationServices, @NonNull FeedConfig feedConfig) {
        this.config = feedConfig;
        this.services = recommendationServices;
        this.observer = new FeedDataObserver(this, accountManager2);
        accountManager2.addObserver(this.observer);
    }
}
