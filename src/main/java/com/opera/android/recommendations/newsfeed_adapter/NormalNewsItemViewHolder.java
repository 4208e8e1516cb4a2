package com.opera.android.recommendations.newsfeed_adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.MultiCallbackListener;

/**
 * The plain one-image article card of the news feed (normal and simplified layouts). Publisher,
 * follow button and feedback views are bound by the article card from whichever of them the
 * layout holds.
 */
public class NormalNewsItemViewHolder extends BaseNewsCardViewHolder {

    public NormalNewsItemViewHolder(@NonNull View view, @Nullable MultiCallbackListener multiCallbackListener,
                                    boolean titleIsInsideImage, boolean hasLiveIcon) {
        super(view, multiCallbackListener, titleIsInsideImage, true, true, hasLiveIcon);
    }
}
