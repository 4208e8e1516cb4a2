/*
 * Publisher source for one publisher type. It fetches the backend's publisher feed once with a
 * one-off listener, and once that first load succeeds or fails it subscribes itself to later
 * publisher set changes. loading blocks a second first-time fetch while one is running. loaded
 * means the subscription exists, so later refreshes only reload the feed and updates arrive
 * through onPublishersChanged. release drops the subscription, and the released checks discard
 * results that arrive afterwards.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import java.util.Set;

import unnamed.Consumer2;
import unnamed.ItemViewFactory;
import unnamed.PublisherItemSource;
import unnamed.PublisherListener;
import unnamed.PublisherSetListener;
import unnamed.RefreshResult;

/**
 * A common data source for publisher feeds of one {@link PublisherType}.
 */
public abstract class PublisherFeedSource extends PublisherItemSource implements PublisherSetListener {
    public boolean loading;
    public boolean loaded;

    public PublisherFeedSource(PublisherCard.CardSource cardSource, FeedbackOrigin feedbackOrigin, NewsFeedBackend newsFeedBackend, String feedSourceName, PublisherType publisherType) {
        super(cardSource, feedbackOrigin, newsFeedBackend, feedSourceName, publisherType);
    }

    public void onPublishersUnavailable() {
    }

    @Override
    public void refresh(@Nullable Consumer2<RefreshResult> callback) {

        // First time, start one load; a refresh while it runs adds nothing. Once loaded, reload
        // with no listener, since changes already come through onPublishersChanged.
        if (!loaded) {
            if (!loading) {
                loading = true;
                PublisherListener listener = new PublisherListener() {
                    @Override
                    public final void onLoaded(@NonNull Set<PublisherInfo> publishers) {
                        if(released) return;
                        PublisherFeedSource.this.loading = false;
                        PublisherFeedSource.this.setPublishers(publishers);

                        if (!loaded) {
                            loaded = true;
                            // The loaded check keeps the subscription to a single registration.
                            newsFeedBackend.addPublisherListener(PublisherFeedSource.this, publisherType);
                        }
                    }

                    @Override
                    public final void onFailed() {
                        if(released) return;
                        PublisherFeedSource.this.loading = false;
                        // A failed first load still marks loaded and subscribes, so later changes
                        // and reloads are still delivered.
                        PublisherFeedSource.this.onPublishersUnavailable();

                        if (!loaded) {
                            loaded = true;
                            newsFeedBackend.addPublisherListener(PublisherFeedSource.this, publisherType);
                        }
                    }
                };
                newsFeedBackend.getPublisherFeed(publisherType).load(listener, false, feedbackOrigin);
            }
        } else {
            newsFeedBackend.getPublisherFeed(publisherType).load(null, false, feedbackOrigin);
        }

        // The callback fires at once with SUCCESS_WITH_NONE_ITEMS, before any load finishes;
        // publishers arrive later through setPublishers.
        if (callback != null) {
            callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
        }
    }

    @Override
    public final void onPublishersChanged(@NonNull Set<PublisherInfo> publishers) {
        if(released) return;
        setPublishers(publishers);
    }

    @NonNull
    @Override
    public ItemViewFactory getItemViewFactory() {
        // Calling this throws UnsupportedOperationException unless a subclass overrides it.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void release() {
        // The listener is removed only if it was added. Clearing loaded makes the next refresh
        // fetch again.
        if (loaded) {
            loaded = false;
            newsFeedBackend.removePublisherListener(this, publisherType);
        }
        super.release();
    }
}
