package com.opera.android.browser;

import androidx.annotation.NonNull;

/** Base of the events a browser tab posts about itself. */
public class TabEvent {
    @NonNull
    public final BrowserTab tab;

    public TabEvent(@NonNull BrowserTab tab) {
        this.tab = tab;
    }
}
