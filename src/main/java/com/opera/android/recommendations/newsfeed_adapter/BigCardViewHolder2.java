/*
 * Article item that always reports itself as multi-image and otherwise passes every constructor
 * argument straight to PublisherImageItem. MultiImageCardViewHolder casts its bound item to this
 * class to read the source article's second and third image URIs and its feedManager backend.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.Availability;
import unnamed.RequestCodes2;
import unnamed.ResultCallback2;

public final class BigCardViewHolder2 extends PublisherImageItem {

    public final static int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @Override
    public final boolean isMultiImage() {
        return true;
    }

    public BigCardViewHolder2(int viewType, NewsFeedBackend newsFeedBackend, ArticleData item, Availability offlineModePolicy, ItemRemovalListener itemRemovalListener, ResultCallback2 onSelectionChangeListener) {
        super(viewType, newsFeedBackend, item, offlineModePolicy, itemRemovalListener, onSelectionChangeListener);
    }
}
