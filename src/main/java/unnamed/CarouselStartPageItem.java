package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

/**
 * A start page card that shows one carousel under a header (NewsCarouselViewHolder binds it): its
 * kind, its title, the entry it was made from (a slide gives the header icon, link and type) and the
 * carousel. Cluster cards (BaseFeedCard) and titled carousels (CarouselCardBase) are such cards.
 */
public abstract class CarouselStartPageItem extends ContentSliderItem {
    @NonNull
    public final NewsFeedBackend backend;
    @Nullable
    public final String title;
    @Nullable
    public final FeedContent content;
    /** The carousel: one row that shows the card's items. */
    @NonNull
    public final CarouselSection composite;
    /**
     * Told when the user discards the card; null leaves removal to the owning list. Subclasses may
     * set it after construction.
     */
    @Nullable
    public FeedItem2.ChangeListener removalListener;

    protected CarouselStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
            @NonNull CarouselSection composite, @Nullable FeedItem2.ChangeListener removalListener) {
        this.backend = backend;
        this.title = title;
        this.content = content;
        this.composite = composite;
        this.removalListener = removalListener;
        for (FeedItem2 item : composite.source.getItems()) {
            item.parentItem = this;
        }
    }

    /** The card kind, which picks the header's look. */
    public abstract int getType();

    /** The reader closed the card: the close is reported with the card's title. */
    public void markDismissed() {
        backend.sendTrackedEvent(NewsUiElement.NEWS_FEED_CARD_CLOSE, title, false);
    }
}
