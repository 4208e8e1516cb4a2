/*
 * Base for cluster adapters that routes article taps from horizontal holders to an optional
 * card-action tracker. It keeps the tracker and the item actions passed at construction, and
 * builds one tap listener per helper.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ClusterAdapterHelper implements ItemViewFactory {

    @NonNull
    public final ItemActionListener itemListener;

    @Nullable
    public final MultiCallbackListener viewTracker;

    @Nullable
    public final FeedCallbacks itemActions;

    public final class ItemActionListener
            implements HorizontalArticleHolder.OnArticleClickListener {
        public ItemActionListener() {}

        /**
         * The tap is dropped silently when the helper has no tracker or the holder has no parent
         * RecyclerView. Otherwise the tracker gets that RecyclerView and the tapped item.
         */
        @Override
        public final void onArticleClick(
                @NonNull NewsFeedItem articleInfo, @NonNull HorizontalArticleHolder articleHolder) {
            MultiCallbackListener multiCallbackListener = viewTracker;
            RecyclerView recyclerView = articleHolder.parentRecyclerView;
            if (recyclerView != null && multiCallbackListener != null) {
                multiCallbackListener.onCardAction(recyclerView, articleInfo);
            }
        }
    }

    public ClusterAdapterHelper(
            @Nullable MultiCallbackListener multiCallbackListener,
            @Nullable FeedCallbacks itemActions) {
        this.itemListener = new ItemActionListener();
        this.viewTracker = multiCallbackListener;
        this.itemActions = itemActions;
    }
}
