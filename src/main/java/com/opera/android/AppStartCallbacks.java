/*
 * Reacts to two app startup events for a BrowserController. When idle and the controller is ready,
 * it flags the controller for a refresh if the first visible item has an empty id. On start, if a
 * first visible item exists, it hands items 2 and then 1 from ShakeBaseFragment to
 * ShakeBaseFragment.handle.
 */
package com.opera.android;

import android.text.TextUtils;

import unnamed.NewsItem2;
import unnamed.ShakeBaseFragment;

public final class AppStartCallbacks implements AppStartup.Listener {
    public final BrowserController owner;

    public AppStartCallbacks(BrowserController host) {
        this.owner = host;
    }

    @Override
    public final void onIdle() {
        boolean initialized = BrowserController.isInitialized;

        BrowserController host = this.owner;

        // The refresh check runs only when isReady(false) reports the controller ready; a null
        // first item skips it.
        if (host.isReady(false)) {
            NewsItem2 io = App.operatingActivitiesManager().getFirstVisible();
            if (io != null) {
                if (TextUtils.isEmpty(io.id)) {
                    BrowserController.setNeedsRefresh(host, true);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        NewsItem2 io = App.operatingActivitiesManager().getFirstVisible();
        if (io == null) {
            return;
        }

        // The first visible item serves only as a gate. Item 2 is handled before item 1, and each
        // is skipped when null.
        io = ShakeBaseFragment.getItem(2);
        if (io != null) {
            ShakeBaseFragment.handle(io);
        }
        io = ShakeBaseFragment.getItem(1);
        if (io != null) {
            ShakeBaseFragment.handle(io);
        }
    }
}
