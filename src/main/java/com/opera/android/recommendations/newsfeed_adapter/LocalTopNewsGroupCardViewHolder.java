package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import com.opera.android.startpage.framework.ItemViewHolder;

/** The local top news group card ({@link unnamed.LocalTopNewsGroupCard}). */
public class LocalTopNewsGroupCardViewHolder extends ItemViewHolder {

    public LocalTopNewsGroupCardViewHolder(View itemView) {
        super(itemView);
    }
}
