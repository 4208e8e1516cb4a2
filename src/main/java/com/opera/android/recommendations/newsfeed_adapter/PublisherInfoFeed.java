/*
 * A PublisherCard that also keeps an optional host lifecycle observer. Its constructor passes null
 * as the base card's second argument and forwards the publisher, backend and card source.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.HostLifecycleObserver;

public final class PublisherInfoFeed extends PublisherCard {
    @Nullable
    public final HostLifecycleObserver feedCallback;

    public PublisherInfoFeed(@NonNull PublisherInfo publisherInfo, @NonNull NewsFeedBackend backendType,
                      @NonNull CardSource cardSource, @Nullable HostLifecycleObserver doWeNeedIt) {
        super(publisherInfo, null, backendType, cardSource);
        this.feedCallback = doWeNeedIt;
    }
}
