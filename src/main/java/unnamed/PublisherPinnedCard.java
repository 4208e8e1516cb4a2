package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsCardItem;
import com.opera.android.recommendations.newsfeed_adapter.NewsfeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the publisher picked in a start page publishers bar (or, with no publisher, the
 * entries suggested for the bar), pinned under the bar as one card: a list with the main feed's
 * article card for each article entry.
 */
public final class PublisherPinnedCard extends NewsfeedItem implements PinnedCardItem {
    @Nullable
    public final PublisherInfo publisher;
    @NonNull
    public final PublisherStartPageItem bar;

    public PublisherPinnedCard(@NonNull List<FeedEntry> entries, @Nullable PublisherInfo publisher,
            @NonNull PublisherStartPageItem bar) {
        super(null, new CardListAdapterWrapper(new ObservableItemList2(buildCards(entries, bar), null,
                new NewsfeedViewHolderFactory(null, null)), null), FeedItem2.nextItemId());
        this.publisher = publisher;
        this.bar = bar;
    }

    @NonNull
    private static List<FeedItem2> buildCards(@NonNull List<FeedEntry> entries, @NonNull PublisherStartPageItem bar) {
        List<FeedItem2> cards = new ArrayList<>(entries.size());
        for (FeedEntry entry : entries) {
            if (entry instanceof NewsArticle) {
                cards.add(new NewsCardItem(NewsCardItem.VIEW_TYPE, bar.newsFeedManager, (NewsArticle) entry, null, null, null));
            }
        }
        return cards;
    }
}
