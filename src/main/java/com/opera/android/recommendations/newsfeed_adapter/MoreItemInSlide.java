package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import unnamed.FeedItem2;
import unnamed.RequestCodes2;

/** The last card of a slide: a "more" card, whose tap runs the slide's own action (its full list). */
public class MoreItemInSlide extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final Runnable onMore;

    public MoreItemInSlide(@NonNull Runnable onMore) {
        this.onMore = onMore;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
