package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Availability;
import unnamed.FeedEntry;
import unnamed.FeedItem2;
import unnamed.FeedModel;
import unnamed.ItemViewFactory;

/**
 * The card list of a news feed section (the main feed's section adapter is one). Besides loading
 * pages it lets a controller make a card for a single entry and pin cards after a card of the list:
 * the pinned cards become that card's children, so they can be taken out again together.
 */
public abstract class FeedAdapter extends FeedModel {
    public FeedAdapter(@NonNull ItemViewFactory viewFactory, @NonNull NewsFeedBackend backend,
            @NonNull Availability availability, @NonNull FeedbackOrigin feedbackOrigin) {
        super(viewFactory, backend, availability, feedbackOrigin);
    }

    /** The card for one entry, or null when the entry gives none; a given parent card shows it. */
    @Nullable
    public FeedItem2 createItem(@NonNull FeedEntry entry, @Nullable FeedItem2 parent, boolean forSearch) {
        List<FeedItem2> made = createItems(Collections.singletonList(entry));
        if (made.isEmpty()) {
            return null;
        }
        FeedItem2 item = made.get(0);
        item.parentItem = parent;
        return item;
    }

    /** Takes a card out of the list; a card not in it is ignored. */
    public void removeItem(@NonNull FeedItem2 item) {
        onItemRemoved(item);
    }

    /**
     * Inserts cards the given number of rows after the anchor card (at most at the end) and records
     * them as the anchor's children. False when the anchor is not in the list or nothing is given.
     */
    @SuppressWarnings("unchecked")
    public boolean insertAfter(@NonNull List<FeedItem2> inserted, @NonNull FeedItem2 anchor, int offset) {
        int index = items.indexOf(anchor);
        if (index < 0 || inserted.isEmpty()) {
            return false;
        }
        insertItems(Math.min(index + offset, items.size()), inserted);
        if (anchor.children == null) {
            anchor.children = new ArrayList();
        }
        anchor.children.addAll(inserted);
        return true;
    }
}
