package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The card list of the social feed page (SocialFeedsFragment): the news cards of the server's "social" category,
 * a page at a time, the next page asked for when the list reaches its end. A tap on a card goes to the card
 * listener; the page's consumer hears each load that brought cards.
 */
public final class FeedAdapter5 extends FeedModel {
    public static final String FEED_ID = "social";

    @NonNull
    public final ResultCallback2 cardListener;
    @Nullable
    public final Consumer2 onLoaded;

    public FeedAdapter5(@NonNull NewsFeedBackend backend, @NonNull Availability availability,
            @NonNull ResultCallback2 cardListener, @Nullable Consumer2 onLoaded) {
        super(new NewsFeedAdapter(null, null, null), backend, availability, FeedbackOrigin.CATEGORY_PAGE);
        this.cardListener = cardListener;
        this.onLoaded = onLoaded;
    }

    @NonNull
    @Override
    public List<FeedItem2> createItems(@NonNull List<FeedEntry> entries) {
        return newsCards(entries, NewsCardItem.CARD_TYPE_0, cardListener);
    }

    @Override
    public void loadMore(@Nullable Consumer2<RefreshResult> callback) {
        new NewsFeedRequester(backend).requestCategoryFeed(FEED_ID, new Callback(callback) {
            @Override
            public void onResult(@NonNull List<FeedEntry> loaded, @Nullable LoadMoreInfo loadMoreInfo) {
                super.onResult(loaded, loadMoreInfo);
                if (onLoaded != null && !destroyed && !loaded.isEmpty()) {
                    onLoaded.accept(null);
                }
            }
        });
    }

    /** Shows the list in the view (loading the first page); the list's binder pages on as it reaches its end. */
    @NonNull
    public FeedPagerSync attachTo(@NonNull StartPageRecyclerView recyclerView) {
        attachTo((RecyclerView) recyclerView);
        createBinder(recyclerView);
        return new FeedPagerSync(this, recyclerView);
    }

    /** Drops the cards and loads the first page again; the callback hears how it went. */
    public void reload(@Nullable Consumer2<RefreshResult> callback) {
        refresh(callback);
    }
}
