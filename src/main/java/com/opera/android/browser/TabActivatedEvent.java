package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab becomes the active one. */
public final class TabActivatedEvent extends TabEvent {

    public TabActivatedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
