/*
 * A feed card that hands all constructor arguments to the base card; its view type is one number,
 * taken from RequestCodes2.nextRequestCode once when the class initializes, so every NewsCard
 * reports the same value.
 */
package unnamed;

import com.opera.android.recommendations.newsfeed_adapter.ItemRemovalListener;
import com.opera.android.startpage.common.CarouselSection;

public class NewsCard extends BaseFeedCard {

    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public NewsCard(com.opera.android.news.newsfeed.NewsFeedBackend loader, FeedEntry article, String elId, CarouselSection container, int cardPosition, ItemRemovalListener removalListener) {
        super(loader, article, elId, container, cardPosition, removalListener);
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
