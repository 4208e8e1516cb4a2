package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.framework.ItemViewHolder;

/**
 * Holder of the categories menu card (a {@link CategoriesMenuItem}); its clicks are tracked on the
 * news backend's feed tracker.
 */
public class CategoriesMenuViewHolder extends ItemViewHolder {
    @NonNull
    public final NewsFeedBackend newsFeedBackend;

    public CategoriesMenuViewHolder(@NonNull View itemView, @NonNull NewsFeedBackend newsFeedBackend) {
        super(itemView);
        this.newsFeedBackend = newsFeedBackend;
    }
}
