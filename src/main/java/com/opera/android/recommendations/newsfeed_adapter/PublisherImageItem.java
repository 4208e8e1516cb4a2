/*
 * Keeps its ArticleData as source and builds image URLs through the backend's imageUrlBuilder. The
 * TYPE constants are taken from RequestCodes2.nextRequestCode in declaration order when the class
 * loads.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.ArticleData;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.Availability;
import unnamed.RequestCodes2;
import unnamed.ResultCallback2;

/**
 * News card whose images are sized through imageUrlBuilder; ImageDoubleViewHolder reads its source for
 * the second and third images.
 */
public class PublisherImageItem extends NewsCardItem {
    public static final int TYPE_K = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_M = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_N = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_O = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_P = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_INTEREST = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_MEDIA_LOGO = RequestCodes2.nextRequestCode(null);
    public final ArticleData source;

    public PublisherImageItem(int positionInList, @NonNull NewsFeedBackend feedManager,
                              @NonNull ArticleData source,
                              @NonNull Availability onlineAvailability,
                              @Nullable ItemRemovalListener itemRemovalListener,
                              @NonNull ResultCallback2 resultCallback2) {
        super(positionInList, feedManager, source,
                onlineAvailability, itemRemovalListener, resultCallback2);
        // Same object the base constructor receives, kept here with its ArticleData type.
        this.source = source;
    }

    @Override
    @NonNull
    public final String getImageUrl(int imageWidth, int imageHeight) {
        // Asks for a square of the larger side, built from the article's first image URI: 400 by
        // 300 requests 400 by 400.
        final int maxValue = Math.max(imageWidth, imageHeight);
        return this.feedManager.imageUrlBuilder.build(this.source.imageUri, maxValue, maxValue);
    }

    @Override
    public boolean isInterestCard() {
        return position == TYPE_INTEREST;
    }
}
