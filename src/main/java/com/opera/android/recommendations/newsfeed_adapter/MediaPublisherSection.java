/*
 * A feed item for a set of media publishers: it passes PublisherType.MEDIA to PublisherFeedItem
 * along with the backend, feed entry, carousel section and publisher limit. It also keeps a
 * publisher listener and reports its own view type.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;
import com.opera.android.startpage.common.CarouselSection;

import unnamed.FeedEntry;
import unnamed.PublisherListener;
import unnamed.RequestCodes2;

public final class MediaPublisherSection extends PublisherFeedItem {
    /**
     * Obtained once, when the class is initialised, and shared by all instances.
     */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final PublisherListener listener;

    /** The publisher the section stands for, once known (the categories popup lists it). */
    @Nullable
    public PublisherInfo publisherInfo;

    public MediaPublisherSection(@NonNull NewsFeedBackend newsFeed,
                                 @NonNull FeedEntry iTarget,
                                 @NonNull CarouselSection mediaId,
                                 int maxPublisherCount,
                                 @NonNull PublisherListener listener) {
        // The publisher type is always MEDIA here; the caller chooses only the backend, entry,
        // carousel and limit.
        super(PublisherType.MEDIA, newsFeed, iTarget, mediaId, maxPublisherCount);
        this.listener = listener;
    }

    @Override
    public final int getViewType() {
        return VIEW_TYPE;
    }
}
