/*
 * Receives the result of a loader's ad request. A loaded ad replaces either the ad the request is
 * bound to or, when none is bound, the oldest ad in the loader's ready queue. A failure schedules
 * a retry. Both paths do nothing once the loader is collected or its controller destroyed.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.ads.AdProvider.AdLoadListener;

import unnamed.BaseAdView;

public final class AdRequestCallback implements AdLoadListener {
    public final AdPlacementController.LoaderRef loaderRef;
    @Nullable public final BaseAdView preloadedAd;

    public AdRequestCallback(
            @NonNull AdPlacementController.LoaderRef loaderRef, @Nullable BaseAdView preloadedAd) {
        this.loaderRef = loaderRef;
        this.preloadedAd = preloadedAd;
    }

    @Override
    public final boolean accept(@NonNull AdInstance2 adInstance) {
        AdPlacementController.AdLoader2 loader = loaderRef.getLoader();
        if (loader == null) return false;

        if (preloadedAd != null) {
            return loader.tryReplace(adInstance, preloadedAd, null);
        }

        AdInstance oldAd = loader.readyAds.pollFirst();
        // Returns false when the queue is empty. A polled ad is off the queue even if the replace
        // is then rejected.
        return oldAd != null && loader.tryReplace(adInstance, oldAd, null);
    }

    @Override
    public final void onFailed(@Nullable String reason) {
        AdPlacementController.AdLoader2 loader = loaderRef.getLoader();
        if (loader == null) return;

        loader.scheduleRetry(preloadedAd);
    }
}
