/*
 * A feed view holder that adds itself to the bound item's kind collection and tracks whether an
 * ArticleItem is visible enough. On each visibility change it compares the visible width with a
 * threshold. When an article becomes visible enough, it stores the article's index in shownItems
 * as shownItemsNum. Unbinding removes the holder and clears the flag, so a later binding starts
 * over.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.recommendations.newsfeed_adapter.NewsFeedItemViewHolder;
import com.opera.android.startpage.framework.ViewportTracker;

public final class VisibleItemViewHolder extends NewsFeedItemViewHolder
        implements ViewportTracker.VisibilityListener {

    public VisibleItemViewHolder(
            @NonNull View itemView, @NonNull MultiCallbackListener multiCallbackListener) {
        super(itemView, multiCallbackListener);
    }

    @Override
    public final void onBound(@NonNull FeedItem2 article) {
        super.onBound(article);
        article.kind.add(this);
    }

    @Override
    public final void onUnbound() {
        Object item = getItem();
        if (item instanceof ArticleItem) {
            ArticleItem article = (ArticleItem) item;
            article.kind.remove(this);

            // Clearing the flag lets a later binding record the transition again.
            if (article.reachedMinimalVisibility) {
                article.reachedMinimalVisibility = false;
            }
        }
        super.onUnbound();
    }

    @Override
    public final void onVisibilityChanged(@NonNull FeedItem2 item, int percentVisible) {
        if (!(item instanceof ArticleItem)) {
            return;
        }
        ArticleItem article = (ArticleItem) item;
        // The threshold is 60% of the display width, or 80% of the item's width when the item is
        // narrower than that. Example: display 1000px and item 500px; 500 < 600, so the threshold
        // is 400; at 90% visible, 450 > 400 counts as reached.
        float minimalPercentNeeded = DisplayUtils.getDisplayWidth() * 0.6F;
        if (itemView.getWidth() < minimalPercentNeeded) {
            minimalPercentNeeded =
                    itemView.getWidth()
                            * 0.8F;
        }
        boolean minimalVisibilityReached =
                itemView.getWidth() * percentVisible / 100.f > minimalPercentNeeded;
        // Only changes are acted on, so the index is recorded once per transition to visible, not
        // on every visibility update.
        if (article.reachedMinimalVisibility == minimalVisibilityReached) {
            return;
        }

        article.reachedMinimalVisibility = minimalVisibilityReached;
        if (article.reachedMinimalVisibility) {
            FeedItemHolder holder = getNewsFeedBackend().feedItemHolder;
            if (holder != null) {
                int itemNum = holder.shownItems.indexOf(article.entry);
                // An entry missing from shownItems leaves shownItemsNum unchanged.
                if (itemNum != -1) {
                    holder.shownItemsNum = itemNum;
                }
            }
        }
    }
}
