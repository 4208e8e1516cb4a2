package com.opera.android.ads;

import androidx.annotation.NonNull;

public class AdLifecycleListener extends AdListener2.ReportingAdListener {
    public final AdPlacementController handler;

    public AdLifecycleListener(@NonNull AdPlacementController controller) {
        handler = controller;
    }

    /**
     * Loading is allowed only with no current ad, when the ad is visible or its placement is
     * enabled, and canLoad() agrees.
     */
    public static boolean isEligible(@NonNull AdInstance ad) {
        return ad.currentAd == null && (ad.isVisible() || ad.placement.settings.isEnabled()) && ad.canLoad();
    }

    @Override
    public final void onAdAttached(@NonNull AdInstance ad) {
        if (ad.isQueued() || isEligible(ad)) {
            handler.queueLoad(ad);
        }
    }

    @Override
    public final void onAdDetached(@NonNull AdInstance ad) {
        if (ad.isExpired() || isEligible(ad)) {
            handler.refreshAd(ad);
        }
    }

    @Override
    public final void onAdRemoved(@NonNull AdInstance ad) {
    }

    @Override
    public final void onAdResumed(@NonNull AdInstance ad) {
        if (ad.isExpired() || isEligible(ad)) {
            handler.queueLoad(ad);
        }
    }

    @Override
    public final void onAdPaused(@NonNull AdInstance ad) {
    }

    @Override
    public final void onAdUpdated(@NonNull AdInstance ad) {
        handler.removeFromQueues(ad);
    }

    @Override
    public void onAdImpression(@NonNull AdInstance ad) {
        // Records whether refreshAd took the ad out of the queue; checked only after super has
        // reported the impression.
        boolean shouldSupplyAnother = false;
        if (ad.isQueued()) {
            handler.refreshAd(ad);
            shouldSupplyAnother = !ad.isQueued();
        }
        super.onAdImpression(ad);
        // Also dropped from queues when the ad is no longer eligible.
        if (shouldSupplyAnother || !isEligible(ad)) {
            handler.removeFromQueues(ad);
        }
    }
}
