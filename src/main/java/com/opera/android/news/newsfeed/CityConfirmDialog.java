package com.opera.android.news.newsfeed;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks the reader to confirm the local news city. Its close and change buttons report their click
 * (ClickHandler13 kind 0, ActionClickListener9 kind 1); change then opens the city picker.
 */
public class CityConfirmDialog extends Dialog {
    @NonNull
    private final NewsFeedBackend backend;

    public CityConfirmDialog(@NonNull Context context, @NonNull NewsFeedBackend backend) {
        super(context);
        this.backend = backend;
    }

    @NonNull
    public final NewsFeedBackend getNewsFeed() {
        return backend;
    }

    @NonNull
    public final NewsFeedBackend getBackend() {
        return backend;
    }

    /** The detail of a button's click: the action and the city the dialog asks about. */
    @NonNull
    public final String formatEventName(@NonNull String action) {
        return action + ", " + backend.getCurrentCityId();
    }

    @NonNull
    public final String buildClickDetail(@NonNull String action) {
        return formatEventName(action);
    }
}
