package com.opera.android.recommendations.newsfeed_adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.opera.android.App;
import com.opera.android.news.newsfeed.FeedbackOrigin;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;
import com.opera.android.startpage.framework.BinderRegistry;
import com.opera.android.startpage.framework.StartPageBaseAdapter;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import unnamed.DefaultLayoutProvider;
import unnamed.FeedLoader;
import unnamed.PathBuilder2;

/**
 * A publisher's page (NewsFeedBackend.openPublisherDetail): the publisher's articles, loaded page by page from the
 * news server (PublisherDetailFeed).
 */
public final class PublisherDetailFragment extends Fragment {
    @NonNull
    public final NewsFeedBackend newsFeedBackend = App.appState().getNewsFeedBackend();
    @Nullable
    public PublisherInfo publisherInfo;
    @Nullable
    public PublisherDetailFeed feed;
    @Nullable
    public StartPageRecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StartPageRecyclerView list = new StartPageRecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        if (feed == null && publisherInfo != null) {
            feed = new PublisherDetailFeed(publisherInfo, newsFeedBackend, new PathBuilder2(), new FeedLoader(),
                    FeedbackOrigin.PUBLISHER_DETAIL_PAGE);
            feed.loadMore(null);
        }
        if (feed != null) {
            BinderRegistry binderRegistry = new BinderRegistry(new DefaultLayoutProvider(), list.getRegularItemsMarginsController(), null);
            list.setAdapter(new StartPageBaseAdapter(feed, feed.viewFactory, binderRegistry));
        }
        recyclerView = list;
        return list;
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (feed != null) {
            feed.onDestroy();
            feed = null;
        }
        super.onDestroy();
    }
}
