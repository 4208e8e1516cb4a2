package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.recommendations.views.ArticleCardViewHolder;

/**
 * The binding between one start page feed (its key) and the list that shows it: the item view
 * factories of the feed and its extra items, its update period, its adapter and list setup, and
 * the clearing of its cached items. StartPageFeedBinder is the implementation.
 */
public interface FeedViewHolder2 {
    /** The view factory of the feed's own items. */
    @NonNull
    ItemViewFactory getFeedItemFactory();

    /** The view factory of the items shown besides the feed (the auxiliary ones). */
    @NonNull
    ItemViewFactory getAuxiliaryItemFactory();

    /** When the feed's current update period began, or -1 when none is stored. */
    long getUpdatePeriodStart();

    /** Whether few enough items are tracked that more should be asked for. */
    boolean needsMoreItems();

    /** Drops the feed's cached items. */
    void clearCachedItems();

    /** Whether the feed is a category feed (built-in, video, customized or custom). */
    boolean isCategoryFeed();

    /** Whether this is the main feed. */
    boolean isMainFeed();

    /** Forgets the stored start of the update period. */
    void clearUpdatePeriodStart();

    /** Builds the adapter that shows the feed. */
    @NonNull
    ComposeStateController createAdapter();

    /** Sets up the list that shows the feed. */
    void setUpRecyclerView(@NonNull RecyclerView recyclerView);

    /** The context that the feed's requests are made in. */
    @NonNull
    FeedRequestContext createRequestContext();

    /** Clears what is cached for the feed. */
    void clearCache();

    /** The listener that is told of the card actions in the feed (only the latest is kept). */
    void setCardActionListener(@NonNull ArticleCardViewHolder.OnCardActionListener callback);
}
