package unnamed;

import androidx.annotation.NonNull;

/**
 * A commercial activity card of a feed (CommercialActivityCardHolder binds it): the operating
 * activity it shows and how, as a full card or as a banner image only.
 */
public final class CommercialActivityItem extends FeedItem2 {
    /** How the card shows its activity; the holder switches on the ordinal (0 card, 1 banner). */
    public enum Kind {
        CARD,
        BANNER
    }

    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final NewsItem2 newsItem;
    @NonNull
    public final Kind kind;

    public CommercialActivityItem(@NonNull NewsItem2 newsItem, @NonNull Kind kind) {
        this.newsItem = newsItem;
        this.kind = kind;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
