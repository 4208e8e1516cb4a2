package com.opera.android.recommendations.newsfeed_adapter;

import unnamed.RequestCodes2;

/** View types of the compact article cards: one with a publisher header, and a video card. */
public final class CompactArticleItem {
    public static final int TYPE_HEADER = RequestCodes2.nextRequestCode(null);
    public static final int TYPE_VIDEO = RequestCodes2.nextRequestCode(null);

    private CompactArticleItem() {
    }
}
