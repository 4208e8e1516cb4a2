package com.opera.android.recommendations.newsfeed_adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.opera.android.App;
import com.opera.android.custom_views.MatchWebviewWrapper;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import unnamed.CommercialBanner;
import unnamed.DefaultLayoutProvider;
import unnamed.EmptyHolder;
import unnamed.FeedListFragment;
import unnamed.FeedLoader;
import unnamed.FeedModel;
import unnamed.LayoutIds;
import unnamed.LoadMoreHolder;
import unnamed.PagedAdapterHelper;
import unnamed.PathBuilder2;
import unnamed.RequestCodes2;
import unnamed.StartPageFeedPage;

/**
 * A publisher's page (NewsFeedBackend.openPublisherDetail): the publisher's articles, loaded page by page from the
 * news server (PublisherDetailFeed). Its channel views (NewsFeedViewFactory: news by tag, matches, about, the league
 * table) are built on it and kept here while the page lives.
 */
public final class PublisherDetailFragment extends FeedListFragment {
    /** The view type of the page's rows. */
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);
    /** How many publisher pages were made in this run. */
    public static int instanceCount;
    /**
     * Set until the matches channel first loads with its list shown (FeedLoadListener, FeedCallbackTask): the list
     * is then scrolled once to the last ended match before the coming ones.
     */
    public boolean pendingScroll = true;
    @NonNull
    public final NewsFeedBackend feedBackend = App.appState().getNewsFeedBackend();
    @Nullable
    public PublisherInfo publisherInfo;
    @Nullable
    public Context context;
    /** The matches channel's feed, made when that channel's view is. */
    @Nullable
    public PublisherArticleFeed publisherFeed;
    @Nullable
    public View aboutView;
    @Nullable
    public SwipeRefreshLayout tableRefresh;
    @Nullable
    public NestedScrollView tableScroll;
    @Nullable
    public MatchWebviewWrapper webView;
    @Nullable
    public CommercialBanner bannerController;
    /** Whether the reader likes the publisher, and whether a like request is still on its way (PublisherLikeCallback). */
    public boolean liked;
    public boolean likePending;

    public PublisherDetailFragment() {
        instanceCount++;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public FeedModel createFeed() {
        return publisherInfo == null ? null : new PublisherDetailFeed(publisherInfo, feedBackend, new PathBuilder2(),
                new FeedLoader(), FeedbackOrigin.PUBLISHER_DETAIL_PAGE);
    }

    /**
     * The list of one news channel: the publisher's articles in the channel's mode (its tag), with the query its
     * banners are grouped under, shown in the recycler (which asks for its first page) with a spinner while loading.
     */
    @NonNull
    public PagedAdapterHelper createSource(@NonNull StartPageRecyclerView recycler,
            @NonNull PublisherDetailFeed.PublisherFeedMode mode, @Nullable String query) {
        PublisherDetailFeed feed = new PublisherDetailFeed(publisherInfo, mode, feedBackend, new PathBuilder2(),
                new FeedLoader(), FeedbackOrigin.PUBLISHER_DETAIL_PAGE, query);
        feed.attachTo(recycler);
        return new PagedAdapterHelper(feed, feed, new LoadMoreHolder(LayoutIds.video_detail_spinner), null);
    }

    /** Keeps the reader's like of the publisher (set back by PublisherLikeCallback when the like request failed). */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /** The row a channel of this kind shows once it loaded nothing. */
    @NonNull
    public EmptyHolder createFeedSource(@NonNull ItemKinds.Kind kind) {
        return new EmptyHolder(kind.emptyLayout, null);
    }

    /** A channel of the page (NewsFeedViewFactory): its view, shown with the page's item tracking. */
    public static final class Holder extends StartPageFeedPage {
        @NonNull
        public final DefaultLayoutProvider binder;
        @NonNull
        public final NewsFeedBackend feedBackend;
        /** The channel's tag; null for an untagged channel. */
        @Nullable
        public final String tag;

        public Holder(@NonNull View view, @NonNull DefaultLayoutProvider binder, @NonNull NewsFeedBackend feedBackend,
                @Nullable String tag) {
            super(view, null);
            this.binder = binder;
            this.feedBackend = feedBackend;
            this.tag = tag;
        }

        @Override
        public void onShow() {
            super.onShow();
            if (rootView instanceof StartPageRecyclerView) {
                binder.attach((StartPageRecyclerView) rootView);
            }
        }

        @Override
        public void onHide() {
            if (rootView instanceof StartPageRecyclerView) {
                binder.detach((StartPageRecyclerView) rootView);
            }
            super.onHide();
        }
    }
}
