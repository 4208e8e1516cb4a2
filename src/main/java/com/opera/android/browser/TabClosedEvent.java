package com.opera.android.browser;

import androidx.annotation.NonNull;

/** Posted when a tab is closed; holders of the tab drop it. */
public final class TabClosedEvent extends TabEvent {

    public TabClosedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
