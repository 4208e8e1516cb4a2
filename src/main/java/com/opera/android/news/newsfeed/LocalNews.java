package com.opera.android.news.newsfeed;

import android.view.View;

import androidx.annotation.NonNull;

import com.opera.android.startpage.framework.ItemViewHolder;

import unnamed.FeedItem2;

/**
 * The local news city row (ClickDispatcher kind 1): a city item of the local news, its holder, which
 * knows whether a default city is set, and the event a tap on it posts.
 */
public final class LocalNews {
    private LocalNews() {
    }

    /** What a tap on a city row asks for: to change the default city, or to make this city the default. */
    public enum LocalFailedItemClickEvent {
        CHANGE, SET_AS_DEFAULT_CITY
    }

    /** A city of the local news, as a feed row. */
    public abstract static class NewsSourceItem extends FeedItem2 {
    }

    /** The holder of a city row. */
    public static class NewsFeedViewHolder extends ItemViewHolder {
        public boolean hasDefaultCity;

        public NewsFeedViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Posted when a city row is tapped: the city and what the tap asks for. */
    public static final class FeedbackHeaderListener {
        @NonNull
        public final NewsSourceItem item;
        @NonNull
        public final LocalFailedItemClickEvent event;

        public FeedbackHeaderListener(@NonNull NewsSourceItem item, @NonNull LocalFailedItemClickEvent event) {
            this.item = item;
            this.event = event;
        }
    }
}
