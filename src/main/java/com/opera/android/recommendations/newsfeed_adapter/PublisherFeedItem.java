/*
 * Feed card for a publisher entry that carries its publisher type and reports one view type shared
 * by all instances. That type is drawn once from RequestCodes2 when the class loads. The entry's
 * own kind is passed to the base card, and the last base argument is null.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.common.CarouselSection;

import unnamed.BaseFeedCard;
import unnamed.FeedEntry;
import unnamed.RequestCodes2;

public class PublisherFeedItem extends BaseFeedCard {
    public static final int viewType = RequestCodes2.nextRequestCode(null);
    @NonNull
    public final PublisherType publisherType;

    public PublisherFeedItem(@NonNull PublisherType publisherType, @NonNull NewsFeedBackend newsFeedBackend, @NonNull FeedEntry source, @NonNull CarouselSection carouselSection, int positionInLayout) {
        super(newsFeedBackend, source, source.kind, carouselSection, positionInLayout, null);
        this.publisherType = publisherType;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
