package unnamed;

import androidx.annotation.Nullable;

/**
 * A news card's holder with the presenter of the item it shows, if any (CompositeListener refreshes it when the
 * card's popup is dismissed). Abstract: only this member is known.
 */
public abstract class ArticleCardHolder {
    @Nullable
    public FeedPresenter3 currentItem;
}
