/*
 * Publisher detail feed that allows only one article load at a time and turns a refresh into a
 * load whose results replace the current items. requestPending is set when a load starts and
 * cleared by onLoadFinished in that load's callback. refreshRequested spans from refresh until its
 * callback runs and switches onItemsLoaded from appending to replacing.
 */
package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import java.util.List;

import unnamed.Availability;
import unnamed.Consumer2;
import unnamed.FeedEntry;
import unnamed.FeedLoader;
import unnamed.RefreshResult;

public final class FollowedPublishersFeed extends PublisherDetailFeed {

    public boolean requestPending;
    public boolean refreshRequested;

    public FollowedPublishersFeed(PublisherInfo publisher,
                                  PublisherDetailFeed.PublisherFeedMode feedMode,
                                  NewsFeedBackend newsFeedBackend,
                                  Availability offlineModePolicy,
                                  FeedLoader feedLoader,
                                  FeedbackOrigin feedbackOrigin,
                                  String feedSourceName) {
        super(publisher, feedMode, newsFeedBackend, offlineModePolicy, feedLoader, feedbackOrigin, feedSourceName);
    }

    public final void onLoadFinished() {
        requestPending = false;
    }

    @Override
    public final void refresh(@Nullable Consumer2<RefreshResult> callback) {
        // Stays true until the load callback runs. Until then, onItemsLoaded replaces the current items
        // instead of appending and resets loadCount.
        refreshRequested = true;
        // If a load is already pending, loadArticles answers SUCCESS_WITH_NONE_ITEMS at once, so
        // this wrapper clears refreshRequested immediately and the running load appends rather
        // than replaces.
        loadArticles(-1,
                (Consumer2<RefreshResult>) result -> {
                    refreshRequested = false;
                    if (callback != null) {
                        callback.accept(result);
                    }
                });
    }

    @Override
    public final void onItemsLoaded(@NonNull List<FeedEntry> items) {
        // An empty result leaves the current items untouched, even on refresh, so a refresh that
        // returns nothing keeps the old list and loadCount.
        if (items.isEmpty()) return;
        // Cleared before super adds the new items; otherwise the refreshed page would come after
        // the stale one.
        if (refreshRequested) {
            clearItems();
        }
        super.onItemsLoaded(items);
        if (refreshRequested) {
            loadCount = 0;
        }
    }

    @Override
    public final void loadArticles(int requestType, @Nullable Consumer2 callback) {
        if (requestPending) {
            if (callback != null) {
                callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
            }
            return;
        }
        requestPending = true;

        super.loadArticles(requestType, result -> {
            onLoadFinished();
            if (callback != null) {
                callback.accept(result);
            }
        });
    }
}
