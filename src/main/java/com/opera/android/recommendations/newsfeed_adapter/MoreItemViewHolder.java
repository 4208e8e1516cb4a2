package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

/** Shows a slide's "more" card (MoreItemInSlide); the factory sets its click. */
public class MoreItemViewHolder extends ItemViewHolder {
    public MoreItemViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
