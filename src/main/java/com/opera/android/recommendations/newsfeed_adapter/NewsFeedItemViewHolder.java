package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MultiCallbackListener;

/** A news card holder made with the feed's card-action listener (see VisibleItemViewHolder). */
public abstract class NewsFeedItemViewHolder extends NewsfeedCardViewHolder {
    public NewsFeedItemViewHolder(@NonNull View itemView, @Nullable MultiCallbackListener multiCallbackListener) {
        super(itemView, multiCallbackListener);
    }
}
