package com.opera.android.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.browser.BrowserTab;
import com.opera.android.browser.TabEvent;

/** Posted when a tab's loading state changed. */
public final class LoadingStateChangedEvent extends TabEvent {
    @NonNull
    public final TabManager.LoadingState state;

    public LoadingStateChangedEvent(@NonNull BrowserTab tab, @NonNull TabManager.LoadingState state) {
        super(tab);
        this.state = state;
    }
}
