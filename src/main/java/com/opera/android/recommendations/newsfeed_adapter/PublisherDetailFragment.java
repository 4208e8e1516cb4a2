package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.FeedListFragment;
import unnamed.FeedLoader;
import unnamed.FeedModel;
import unnamed.PathBuilder2;

/**
 * A publisher's page (NewsFeedBackend.openPublisherDetail): the publisher's articles, loaded page by page from the
 * news server (PublisherDetailFeed).
 */
public final class PublisherDetailFragment extends FeedListFragment {
    @NonNull
    public final NewsFeedBackend newsFeedBackend = App.appState().getNewsFeedBackend();
    @Nullable
    public PublisherInfo publisherInfo;

    @Nullable
    @Override
    public FeedModel createFeed() {
        return publisherInfo == null ? null : new PublisherDetailFeed(publisherInfo, newsFeedBackend, new PathBuilder2(),
                new FeedLoader(), FeedbackOrigin.PUBLISHER_DETAIL_PAGE);
    }
}
