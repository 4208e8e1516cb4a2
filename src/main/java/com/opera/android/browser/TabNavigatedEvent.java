package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab committed a navigation to another history entry. */
public final class TabNavigatedEvent extends TabEvent {
    @Nullable
    public final Browser.UrlOrigin origin;
    public final int navigationId;
    public final boolean back;

    public TabNavigatedEvent(@NonNull BrowserTab tab, @Nullable Browser.UrlOrigin origin, int navigationId, boolean back) {
        super(tab);
        this.origin = origin;
        this.navigationId = navigationId;
        this.back = back;
    }
}
