/*
 * Carousel feed card that passes all constructor arguments to its base card and reports one view
 * type shared by every instance.
 */
package unnamed;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalListener;
import com.opera.android.startpage.common.CarouselSection;

/** A carousel card built from a feed entry; see {@link BaseFeedCard}. */
public final class FeedItem extends BaseFeedCard {

    /**
     * Fixed once at class load from nextRequestCode(null), so every FeedItem reports the same
     * value for the life of the process.
     */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return FeedItem.VIEW_TYPE;
    }

    public FeedItem(final NewsFeedBackend backend, final FeedEntry entry, final String key, final CarouselSection section, final int position, final ItemRemovalListener removalListener) {
        super(backend, entry, key, section, position, removalListener);
    }
}
