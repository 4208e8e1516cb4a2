package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.news.newsfeed.PublisherInfo;

import unnamed.ContentRef;

/** Updates of the publisher bars shown in the feed. */
public final class PublisherBarUpdates {
    private PublisherBarUpdates() {
    }

    /**
     * Posted when a publisher of a bar changed: the bar of the given feed stream, or every bar for
     * null.
     */
    public static final class Event {
        @Nullable
        public final ContentRef sourceKey;
        @NonNull
        public final PublisherInfo item;

        public Event(@Nullable ContentRef sourceKey, @NonNull PublisherInfo item) {
            this.sourceKey = sourceKey;
            this.item = item;
        }
    }
}
