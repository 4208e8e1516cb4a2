package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;

import java.util.List;

/**
 * A feed card that shows a horizontal carousel: the cards of a cluster entry (publisher news
 * cluster, insta slide, channel feed) laid out by a {@link CarouselSection}. The same base is
 * named BaseFeedItem and BaseNewsCard by some subclasses; this is the one they all mean.
 *
 * Callers build it as (backend, entry, key, FeedModel.buildCarousel(...), position, listener):
 * key is the entry's kind or title, position a number identifying the card in its feed (e.g. a
 * hash of the cluster's articles).
 */
public abstract class BaseFeedCard extends CarouselStartPageItem {
    /** The cluster entry the card was built from. */
    @NonNull
    public final FeedEntry entry;
    @Nullable
    public final String key;
    /** The carousel of the card's items. */
    @NonNull
    public final CarouselSection section;
    public final int position;

    public BaseFeedCard(@NonNull NewsFeedBackend backend, @NonNull FeedEntry entry, @Nullable String key,
                        @NonNull CarouselSection section, int position,
                        @Nullable FeedItem2.ChangeListener removalListener) {
        super(backend, key, entry, section, removalListener);
        this.entry = entry;
        this.key = key;
        this.section = section;
        this.position = position;
    }

    /** The card kind used by holders to pick a layout; the view type unless a subclass says otherwise. */
    public int getCardType() {
        return getViewType();
    }

    @Override
    public int getType() {
        return getCardType();
    }

    /** The items shown in the carousel. */
    @NonNull
    public final List<FeedItem2> getCarouselItems() {
        return section.getItems();
    }

    /**
     * Discards the card: the removal listener is told if there is one, otherwise the owning list
     * drops it.
     */
    public void discard() {
        FeedItem2.ChangeListener listener = removalListener;
        if (listener != null) {
            listener.onItemRemoved(this);
        } else {
            remove();
        }
    }
}
