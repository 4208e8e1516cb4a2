package com.opera.android.recommendations.newsfeed_adapter;

import androidx.annotation.NonNull;

import com.opera.android.news.newsfeed.PublisherType;

import unnamed.PublisherListener;

/**
 * One publisher of the categories popup: its type, name, id and logo, and the listener of the
 * section it came from.
 */
public final class PublisherEntry {
    @NonNull
    public final PublisherType type;
    @NonNull
    public final String name;
    @NonNull
    public final String id;
    @NonNull
    public final String logoUri;
    @NonNull
    public final PublisherListener listener;

    public PublisherEntry(@NonNull PublisherType type, @NonNull String name, @NonNull String id,
            @NonNull String logoUri, @NonNull PublisherListener listener) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.logoUri = logoUri;
        this.listener = listener;
    }
}
