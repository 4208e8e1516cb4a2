package com.opera.android.news.newsfeed;

import androidx.annotation.NonNull;

/**
 * The news categories the app has built in, by their tab ids.
 */
public final class NewsCategory {

    public enum Predefined {
        /** The built-in local news tab. */
        LOCAL_NEWS_CATEGORY("local");

        @NonNull
        public final String id;

        Predefined(@NonNull String id) {
            this.id = id;
        }
    }
}
