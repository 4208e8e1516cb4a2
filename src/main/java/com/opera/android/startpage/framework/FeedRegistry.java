package com.opera.android.startpage.framework;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.recommendations.newsfeed_adapter.NewsFeedSectionAdapter;

import java.util.HashMap;

import unnamed.ContentRef;

/**
 * The live card list of each start page feed, by its key: a list made anew for a feed (the binder
 * builds one on every n()) replaces the one registered before it, which the caller then ends.
 */
public final class FeedRegistry {
    @NonNull
    private final HashMap<ContentRef, NewsFeedSectionAdapter> feeds = new HashMap<>();

    /** Registers the feed's list; returns the list it replaced, or null. */
    @Nullable
    public NewsFeedSectionAdapter register(@NonNull ContentRef key, @NonNull NewsFeedSectionAdapter adapter) {
        return feeds.put(key, adapter);
    }

    /** Drops the feed's list, if it is still the registered one. */
    public void unregister(@NonNull ContentRef key, @NonNull NewsFeedSectionAdapter adapter) {
        if (feeds.get(key) == adapter) {
            feeds.remove(key);
        }
    }
}
