package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's page failed to load. */
public final class LoadFailedEvent extends TabEvent {

    public LoadFailedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
