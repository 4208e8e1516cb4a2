package com.opera.android.news.newsfeed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedRegion;

/**
 * The feed regions the user picked (the region search sheet sets them); the first is the feed's region.
 */
public final class NewsFeedAccess {
    private static final NewsFeedAccess INSTANCE = new NewsFeedAccess();

    private final List<FeedRegion> regions = new ArrayList<>();

    @NonNull
    public static NewsFeedAccess get() {
        return INSTANCE;
    }

    /** The feed's region, or null while none is picked. */
    @Nullable
    public synchronized FeedRegion getRegion() {
        return regions.isEmpty() ? null : regions.get(0);
    }

    /** Adds the picked regions and drops the removed ones; with replace, the earlier picks go first. */
    public synchronized void setRegions(@NonNull List<FeedRegion> picked, @NonNull List<FeedRegion> removed, boolean replace) {
        if (replace) {
            regions.clear();
        }
        regions.removeAll(removed);
        for (FeedRegion region : picked) {
            if (!regions.contains(region)) {
                regions.add(region);
            }
        }
    }
}
