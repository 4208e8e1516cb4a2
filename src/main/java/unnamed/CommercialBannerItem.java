package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

/** The commercial banner row of a feed: the operating activities' banners it shows. */
public final class CommercialBannerItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    @NonNull
    public final List<NewsItem2> items;

    public CommercialBannerItem(@NonNull List<NewsItem2> items) {
        this.items = items;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
