package com.opera.android.news.newsfeed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.startpage.framework.AdapterBinder;
import com.opera.android.startpage.framework.ItemSource;

/**
 * A news feed page's views: its loading, empty and error views over the feed list, whose binder (feedState) shows
 * the items of the source in kind while one is set.
 */
public class NewsfeedHolder {
    @NonNull
    public final View loadingView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View errorView;
    @NonNull
    public final AdapterBinder feedState;
    @Nullable
    public ItemSource kind;

    public NewsfeedHolder(@NonNull View loadingView, @NonNull View emptyView, @NonNull View errorView,
            @NonNull AdapterBinder feedState) {
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.feedState = feedState;
    }
}
