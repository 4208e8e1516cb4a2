package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when the security state of a tab's page changed. */
public final class TabSecurityChangedEvent extends TabEvent {

    public TabSecurityChangedEvent(@NonNull BrowserTab tab) {
        super(tab);
    }
}
