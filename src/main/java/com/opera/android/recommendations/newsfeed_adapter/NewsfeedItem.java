/*
 * Viewport item that wraps an optional feed entry and its adapter wrapper and is identified by
 * itemId. Two items are equal only if they are of the exact same class with the same id, and the
 * id also serves as the hash code.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.ViewportItem;

import unnamed.CardListAdapterWrapper;
import unnamed.FeedEntry;
import unnamed.RequestCodes2;

public class NewsfeedItem extends ViewportItem {

    public final static int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Nullable
    public final FeedEntry itemData;

    @NonNull
    public final CardListAdapterWrapper adapterItem;

    public final int itemId;

    public NewsfeedItem(@Nullable FeedEntry data, @NonNull CardListAdapterWrapper adapterItem, int itemId) {
        super(true);
        this.itemData = data;
        this.adapterItem = adapterItem;
        this.itemId = itemId;
    }

    /** The item's article counts as read: its id joins the tracker's clicked ids, which dim its title. */
    public final void markExplored() {
        // Null data or any entry that is not a NewsArticle is ignored; otherwise the id is added
        // and a flush is scheduled.
        if (itemData instanceof com.opera.android.news.newsfeed.NewsArticle) {
            unnamed.FeedbackTracker tracker = com.opera.android.App.appState().getNewsFeedBackend().feedbackTracker;
            tracker.clickedArticleIds.add(((com.opera.android.news.newsfeed.NewsArticle) itemData).meta.articleId);
            tracker.scheduleFlush();
        }
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public final boolean equals(@Nullable
                          Object o) {
        // Comparing getClass rather than using instanceof keeps subclasses with equal ids unequal.
        return o != null && o.getClass() == getClass() && itemId == ((NewsfeedItem) o).itemId;
    }

    @Override
    public final int hashCode() {
        return itemId;
    }
}
