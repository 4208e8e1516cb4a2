/*
 * Each load result for a feed refresh is filtered for new cards, which are then merged silently or
 * added. When neither takes any, this same callback asks the loader again, at most two more times.
 * Every path that ends the refresh first clears the request's active callback and the silent flag,
 * then calls finishRefresh.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.List;

/** Applies a load result to the feed, retrying a limited number of times when nothing could be added. */
public final class FilteredResultsCallback implements CardLoader.LoadResultCallback {
    public final FeedHolder.LoadRequest outerCallback;
    /**
     * Whether the feed had items when the callback was made; it is passed unchanged to every
     * finishRefresh.
     */
    public final boolean initialHasItems;
    public int retryCount;

    public FilteredResultsCallback(FeedHolder.LoadRequest outerCallback) {
        this.outerCallback = outerCallback;
        this.retryCount = 0;
        this.initialHasItems = outerCallback.holder.items.getItemCount() > 0;
    }

    @Override
    public final void onResult(@Nullable List<Object> newCards) {
        final FeedHolder feedModel = this.outerCallback.holder;
        boolean hasItems;
        if (newCards != null && !newCards.isEmpty()) {
            final List<Object> newCardsFiltered = FeedHolder.LoadRequest.filterNew(this.outerCallback, newCards);
            hasItems = !newCardsFiltered.isEmpty();
            // The retry branch is taken only when filtered cards exist, a silent merge is not
            // tried or fails, and addItems also fails.
            if (hasItems
                    && (!feedModel.silent || !feedModel.items.mergeSilently(newCardsFiltered))
                    && !feedModel.items.addItems(newCardsFiltered)) {
                // Nothing could be added: retry a limited number of times.
                if (this.retryCount++ < 2) {
                    // retryCount is tested before it grows, so counts 0 and 1 trigger two reloads,
                    // and the third failure ends the refresh.
                    final boolean silent = feedModel.silent;
                    feedModel.loader.load(this, silent);
                } else {
                    this.outerCallback.activeCallback = null;
                    feedModel.silent = false;
                    // After the retries run out, the refresh is reported as neither successful nor
                    // having items.
                    feedModel.finishRefresh(this.outerCallback.origin, RefreshResult.of(false, false), this.initialHasItems);
                }
                return;
            }
        } else {
            hasItems = false;
        }
        // Any non-null result counts as success, even an empty one or one whose cards were all
        // filtered out.
        boolean success = newCards != null;
        this.outerCallback.activeCallback = null;
        feedModel.silent = false;
        feedModel.finishRefresh(this.outerCallback.origin, RefreshResult.of(success, hasItems), this.initialHasItems);
    }
}
