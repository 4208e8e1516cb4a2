package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalListener;
import com.opera.android.startpage.common.CarouselSection;

/** A card representing newsfeed data. */
public final class NewsfeedCard extends BaseFeedCard {
    public final int cardType;
    public final int position;
    @NonNull
    public final NewsFeedBackend feed;
    @NonNull
    public final PublisherGroupEntry source;
    @NonNull
    public final ItemCycler cardController;

    public final boolean showDivider;

    /**
     * Primary constructor.
     *
     * @param feed The news feed data source.
     * @param source The source publisher.
     * @param section The card container section this card is embedded in.
     * @param position A key identifying this card; used for equality.
     * @param callback An optional discard callback.
     */
    public NewsfeedCard(
            int cardType,
            @NonNull
            NewsFeedBackend feed,
            @NonNull
            PublisherGroupEntry source,
            CarouselSection section,
            int position,
            @Nullable
            ItemRemovalListener callback,
            boolean showDivider) {
        // The source's kind goes to the base class, together with the same source kept below.
        super(feed, source, source.kind, section, position, null);

        this.cardType = cardType;
        this.feed = feed;
        this.source = source;
        this.position = position;
        // Built on the same source that was given to the base class.
        cardController = new ItemCycler(source, 5);
        // A base class field. It may be null when no discard callback was given.
        removalListener = callback;
        this.showDivider = showDivider;
    }

    /**
     * The three view types (the main feed's report cluster, its plain cluster, a publisher's news
     * cluster) are taken once, when the class loads, in declaration order.
     */
    public static final int CLUSTER_ITEM_TYPE = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_CLUSTER = RequestCodes2.nextRequestCode(null);
    public static final int CARD_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public final boolean equals(Object obj) {
        // Requires the exact class. After that only position is compared, so two cards with the
        // same position are equal even if their other fields differ.
        if (obj == null || obj.getClass() != NewsfeedCard.class) return false;

        NewsfeedCard other = (NewsfeedCard) obj;
        return position == other.position;
    }

    @Override
    public final int hashCode() {
        // Uses only position, which keeps it consistent with equals.
        return position;
    }

    /** The card type given at construction is also the view type. */
    @Override
    public final int getViewType() {
        return cardType;
    }

    @Override
    public final int getCardType() {
        return cardType;
    }

    /** The card shows another article of its cluster: that article counts as shown too. */
    public final void notifySelectionChanged() {
        feed.onArticleShown(cardController.getCurrentItem());
    }

    /** The card left view or came back: its view is bound again from the card's current state. */
    public final void refresh() {
        notifyChanged();
    }

    @Override
    public final void onShown() {
        super.onShown();
        // Each time the card is shown, the feed is told about the cycler's current article.
        final NewsArticle item = cardController.getCurrentItem();
        feed.onArticleShown(item);
    }
}
