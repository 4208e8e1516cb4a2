package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.opera.android.App;
import com.opera.android.PublisherHeader;
import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.DimenIds;

/**
 * A publisher's page under a collapsing app bar, whose offsets go to AppBarOffsetListener: once the bar
 * collapses, the publisher's header shows in it, with the follow button of a publisher one can follow.
 */
public class NewsfeedFragment extends Fragment {
    /** The height the app bar keeps when collapsed: an action bar's. */
    public static final int HEADER_HEIGHT = App.appContext.getResources().getDimensionPixelSize(DimenIds.action_bar_height);

    /** Whether the collapsed bar shows the publisher's header now. */
    public boolean toolbarVisible;
    @Nullable
    public PublisherHeader publisherHeader;
    public PublisherInfo publisherInfo;
    public final NewsFeedBackend newsFeedBackend = App.appState().getNewsFeedBackend();
}
