package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.Nullable;

import unnamed.FeedItem2;

/**
 * Binds a list's items to their views again, e.g. after a refresh. DispatchRunnable6 posts
 * {@code bind(null)} to the main thread once a card list has refreshed.
 */
public interface FeedItemBinder {
    /**
     * Rebinds every item. A non-null anchor is the item the list should be positioned at; null
     * keeps the current position.
     */
    void bind(@Nullable FeedItem2 anchor);
}
