package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.FeedAdapterItem;
import com.opera.android.startpage.common.CarouselSection;

public final class FeedItem extends BaseFeedItem {

    /**
     * Assigned once when the class loads, so every FeedItem reports the same view type.
     */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public final int getViewType() {
        return FeedItem.VIEW_TYPE;
    }

    public FeedItem(final AbstractFeedLoader loader, final FeedResult feedResult, final String key, final CarouselSection section, final int position, final FeedAdapterItem.ItemRemovalListener removalListener) {
        super(loader, feedResult, key, section, position, removalListener);
    }
}
