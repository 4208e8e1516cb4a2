package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.NewsFeedBackend;
import com.opera.android.startpage.common.CarouselSection;
import unnamed.TypedCarouselStartPageItem;
import unnamed.FeedContent;
import unnamed.RequestCodes2;

/** The start page's carousel of topic tags to follow. */
public final class IntegrateTagsStartPageItem extends TypedCarouselStartPageItem {
    public static final int TYPE = RequestCodes2.nextRequestCode(null);

    public IntegrateTagsStartPageItem(@NonNull NewsFeedBackend backend, @Nullable String title, @Nullable FeedContent content,
            @NonNull CarouselSection composite) {
        super(TYPE, backend, title, content, composite);
    }
}
