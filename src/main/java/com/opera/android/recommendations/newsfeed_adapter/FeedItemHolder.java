package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import unnamed.AdFlags;

/** The feed's item holders' events. */
public final class FeedItemHolder {
    private FeedItemHolder() {
    }

    /** A reader's feedback on a feed item, positive or negative, with the item's type (the usage statistics count both). */
    public static final class FeedbackEvent {
        @NonNull
        public final AdFlags itemType;
        public final boolean positive;

        public FeedbackEvent(@NonNull AdFlags itemType, boolean positive) {
            this.itemType = itemType;
            this.positive = positive;
        }
    }
}
