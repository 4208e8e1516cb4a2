/*
 * A BaseCard subclass that can hold a nullable publisher article; its constructor passes null for
 * all five base-class arguments.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsArticle;

import unnamed.BaseCard;

public final class NewsItemCard extends BaseCard {
    @Nullable
    public NewsArticle publisherArticle;

    public final void setHighlighted(boolean value) {
        throw null;
    }

    protected NewsItemCard() {
        super(null, null, null,
                null, null);
    }
}
