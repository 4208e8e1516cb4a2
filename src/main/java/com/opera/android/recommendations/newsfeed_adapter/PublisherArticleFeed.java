package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.news.newsfeed.PublisherType;

import unnamed.FeedLoader;
import unnamed.FeedSink;
import unnamed.PathBuilder2;

/**
 * The matches channel of a publisher page (NewsFeedViewFactory): the publisher's content under the source's tag,
 * loaded page by page from the news server like the page's other channels; the first page is asked for when made.
 */
public final class PublisherArticleFeed extends PublisherDetailFeed {
    /** Where the feed's content is asked for: its request tag. */
    public enum Source {
        PUBLISHER("matches");

        @NonNull
        public final String tag;

        Source(@NonNull String tag) {
            this.tag = tag;
        }
    }

    @NonNull
    public final Source source;
    @Nullable
    public final PublisherType publisherType;

    public PublisherArticleFeed(@NonNull NewsFeedBackend backend, @NonNull Source source,
            @Nullable PublisherInfo publisherInfo, @Nullable PublisherType publisherType) {
        super(publisherInfo, new PublisherFeedMode(source.tag, false), backend, new PathBuilder2(), new FeedLoader(),
                FeedbackOrigin.PUBLISHER_DETAIL_PAGE, null);
        this.source = source;
        this.publisherType = publisherType;
        onFirstLoad();
    }

    /** Tells the listener of each change of the feed's load state. */
    public void setListener(@NonNull FeedSink.StateListener listener) {
        addStateListener(listener);
    }
}
