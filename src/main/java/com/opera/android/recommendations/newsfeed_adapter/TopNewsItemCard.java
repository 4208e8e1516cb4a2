package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View type of an article of the top news list. */
public final class TopNewsItemCard {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    private TopNewsItemCard() {
    }
}
