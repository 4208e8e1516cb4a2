package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import unnamed.FeedItem2;
import unnamed.InstaClipArticle;
import unnamed.RequestCodes2;

/** A short clip in the related list under an article page (a related entry that is an insta clip). */
public final class ClipItem extends FeedItem2 {
    public static final int VIEW_TYPE = RequestCodes2.nextRequestCode(null);

    @NonNull
    public final InstaClipArticle clip;

    public ClipItem(@NonNull InstaClipArticle clip) {
        this.clip = clip;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
