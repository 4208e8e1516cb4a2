package com.opera.android;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A publisher's header in a page's collapsed app bar: its view, and the bar's header whose custom
 * view holds the publisher's follow button.
 */
public final class PublisherHeader {
    @NonNull
    public final View view;
    @NonNull
    public final Header header = new Header();

    public PublisherHeader(@NonNull View view) {
        this.view = view;
    }

    @NonNull
    public View getView() {
        return view;
    }

    /** The bar's header; its custom view, when set, holds the follow button. */
    public static final class Header {
        @Nullable
        public View customView;
    }
}
