package unnamed;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.recommendations.newsfeed_adapter.NewsCarouselAdapter;
import com.opera.android.recommendations.newsfeed_adapter.PublisherCard;

import java.util.Collections;

/**
 * Gets the details of the publisher of a topic suggestion carousel and puts the publisher's card
 * (the slide cluster card with its follow button; the media one for media topics) first in the
 * carousel, once, unless the carousel is gone.
 */
public final class PublisherDetailsCallback implements Consumer2<PublisherInfo> {
    @NonNull
    public final NewsCarouselAdapter adapter;
    @NonNull
    public final PublisherInfo publisherInfo;
    public final int viewType;

    public PublisherDetailsCallback(@NonNull NewsCarouselAdapter adapter, @NonNull PublisherInfo publisherInfo,
            int viewType) {
        this.adapter = adapter;
        this.publisherInfo = publisherInfo;
        this.viewType = viewType;
    }

    @Override
    public void accept(PublisherInfo details) {
        if (adapter.destroyed) {
            return;
        }
        for (FeedItem2 item : adapter.items) {
            if (item instanceof PublisherCard) {
                return;
            }
        }
        PublisherCard.CardSource source = viewType == NewsCardGroup.VIEW_TYPE_TOPIC_SUG_MEDIA
                ? PublisherCard.CardSource.SLIDE_CLUSTER_MEDIA_CAROUSEL_FEED
                : PublisherCard.CardSource.SLIDE_CLUSTER_CAROUSEL_FEED;
        PublisherInfo info = details != null ? details : publisherInfo;
        adapter.insertItems(0, Collections.singletonList(new PublisherCard(info, null, adapter.backend, source)));
    }
}
