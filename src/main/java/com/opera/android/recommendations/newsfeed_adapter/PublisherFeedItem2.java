/*
 * A news card for a gallery article. Its image comes from the article's thumbnails, and opening it
 * shows the article in an image viewer fragment.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import com.opera.android.EventDispatcher2;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;
import com.opera.android.ShowRequest;
import com.opera.android.news.newsfeed.GalleryArticle;
import com.opera.android.news.newsfeed.NewsFeedBackend;

import unnamed.AnimationIds;
import unnamed.FeedItem2;
import unnamed.Availability;
import unnamed.ImageViewerFragment2;
import unnamed.RequestCodes2;

public final class PublisherFeedItem2 extends NewsCardItem
{
    /**
     * View type allocated from RequestCodes2 once, when the class loads, and shared by every
     * instance.
     */
    public static final int viewType = RequestCodes2.nextRequestCode(null);

    public final GalleryArticle feedItem;

    public PublisherFeedItem2(@NonNull NewsFeedBackend feedManager, @NonNull GalleryArticle feedItem,
                       @NonNull Availability availability, @Nullable FeedItem2.Listener
                                   removalListener)
    {
        super(viewType, feedManager, feedItem, availability, removalListener, null);
        this.feedItem = feedItem;
    }

    @NonNull
    @Override
    public final String getImageUrl(int width, int height)
    {
        // The card image is the first thumbnail.
        return getThumbnailUrl(0, width, height);
    }

    public final String getThumbnailUrl(int index, int width, int height)
    {
        // Requests a square of the larger side, so 300x200 asks for 300x300. The index must lie
        // within thumbnails.
        int maxDim = Math.max(width, height);
        final Uri uri = feedItem.thumbnails.get(index);
        return feedManager.imageUrlBuilder.build(uri, maxDim, maxDim);
    }

    @Override
    public final void onOpened()
    {
        // Reports the click to the backend, then shows the viewer by posting a ShowRequest that
        // adds the fragment with the standard enter and exit animations.
        GalleryArticle article = feedItem;
        if (article instanceof GalleryArticle)
            feedManager.onItemClicked(article);
        ImageViewerFragment2 fragment = new ImageViewerFragment2();
        fragment.article = article;
        EventDispatcher2.post(new ShowRequest(fragment, ShowRequest.Mode.Add, -1,
                AnimationIds.fragment_enter, AnimationIds.fragment_exit, null, null, false, true, false, null));
    }
}
