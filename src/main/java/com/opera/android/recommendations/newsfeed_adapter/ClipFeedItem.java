package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import unnamed.ClipPost;
import unnamed.FeedItem2;
import unnamed.KeyedEntry;

/**
 * A clip card of the news feed (the clip holders bind it): the clip's list entry, the clip, where
 * the card was placed and whether its video already autoplayed once.
 */
public class ClipFeedItem extends FeedItem2 {
    /** Cards placed in the followed users' feed: their time stamp opens the author too. */
    public static final int TIMESTAMP_CLICK_SOURCE = 1;

    /** Where the card was placed (TIMESTAMP_CLICK_SOURCE or 0 for any other list). */
    public static final class Info {
        public final int source;

        public Info(int source) {
            this.source = source;
        }
    }

    public final int viewType;
    @NonNull
    public final KeyedEntry<ClipPost> entry;
    @NonNull
    public final ClipPost data;
    @NonNull
    public final Info info;
    public boolean autoPlayed;

    public ClipFeedItem(int viewType, @NonNull KeyedEntry<ClipPost> entry, int source) {
        this.viewType = viewType;
        this.entry = entry;
        this.data = entry.content;
        this.info = new Info(source);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    /** Reports a click on a part of the card (e.g. "click_author") for its clip, with where the card was placed. */
    public final void reportClick(@NonNull String action) {
        getNewsFeedBackend().reportPlayback(info.source, entry, action, null);
    }
}
