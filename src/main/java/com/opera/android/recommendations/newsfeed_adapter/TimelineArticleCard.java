package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View type of an article shown on a timeline. */
public final class TimelineArticleCard {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    private TimelineArticleCard() {
    }
}
