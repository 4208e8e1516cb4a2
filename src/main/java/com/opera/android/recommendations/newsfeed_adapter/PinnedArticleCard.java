/*
 * A NewsCardItem that also implements the pinned-card interface and always reports itself as an
 * interest card. Its view type constant is taken from RequestCodes2 once, when the class is
 * initialised.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.news.newsfeed.NewsArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.Availability;
import unnamed.FeedItem2;
import unnamed.RequestCodes2;
import unnamed.ResultCallback2;

public final class PinnedArticleCard extends NewsCardItem implements unnamed.PinnedCardItem {
    /**
     * Computed once during class initialisation by RequestCodes2.nextRequestCode, not written as a
     * literal.
     */
    public static final int CARD_TYPE = RequestCodes2.nextRequestCode(null);

    public PinnedArticleCard(int viewType, NewsFeedBackend backendType, NewsArticle article,
                      Availability availability, FeedItem2.Listener itemKind, ResultCallback2 cardResultCallback) {
        // All six arguments go to NewsCardItem unchanged; this class adds no state of its own.
        super(viewType, backendType, article, availability, itemKind, cardResultCallback);
    }

    @Override
    public final boolean isInterestCard() {
        return true;
    }
}
