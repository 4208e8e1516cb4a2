package unnamed;

import androidx.annotation.Nullable;

/** A feed item of one article that counts as seen once enough of it is on screen. */
public abstract class ArticleItem extends FeedItem2 {
    /** Set while at least the holder's threshold of the article is visible (VisibleItemViewHolder). */
    public boolean reachedMinimalVisibility;
    /** The article's entry, as the feed page lists it among its shown items. */
    @Nullable
    public Object entry;
}
