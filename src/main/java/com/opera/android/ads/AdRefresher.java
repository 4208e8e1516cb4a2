package com.opera.android.ads;

import com.opera.android.App;

/**
 * Refreshes the app's ads; a forced refresh runs even while one is scheduled (MultiActionRunnable kind 7).
 */
public class AdRefresher {
    public void refresh(boolean force) {
        final AdsFacade facade = App.adsFacade();
        if (force || !facade.refreshScheduled) facade.refreshAds();
    }
}
