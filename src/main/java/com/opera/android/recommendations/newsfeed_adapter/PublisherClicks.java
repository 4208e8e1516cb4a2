package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.ContentRef;

/** Events about clicks on publishers. */
public final class PublisherClicks {
    private PublisherClicks() {
    }

    /** Posted when the reader picked a publisher; the key names the bar it is for, or null for any. */
    public static final class PublisherClickEvent {
        @Nullable
        public final ContentRef callback;
        @NonNull
        public final PublisherInfo publisher;

        public PublisherClickEvent(@Nullable ContentRef callback, @NonNull PublisherInfo publisher) {
            this.callback = callback;
            this.publisher = publisher;
        }
    }
}
