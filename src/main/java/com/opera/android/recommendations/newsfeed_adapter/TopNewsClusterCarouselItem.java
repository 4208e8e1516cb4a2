package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/** A carousel of top news clusters in the search results. */
public final class TopNewsClusterCarouselItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
