/*
 * Carries one replacement posted by AdLoader2.tryReplace and carries it out later, after checking
 * that the controller and the old ad are still live. On success, the new view takes the old ad's
 * slot in the loader, the controller and the adapter. A follow-up request bound to the view may be
 * sent. Then the old ad is destroyed and a retry is scheduled.
 */
package com.opera.android.ads;

import java.util.Collections;
import java.util.List;

import com.opera.android.ads.AdProvider.AdLoadListener;

import unnamed.AdRequestKey;
import unnamed.AdRequestTracker;
import unnamed.BaseAdView;

/**
 * Runs on the main thread. It swaps oldAd's position for a view built from newAd, and every early
 * exit destroys newAd.
 */
public final class AdReplaceTask implements Runnable {

    public final AdInstance oldAd;

    public final AdInstance2 newAd;
    public final ReplaceState replaceState;
    public final AdPlacementController.AdLoader2 loader;

    public AdReplaceTask(AdPlacementController.AdLoader2 loader, AdInstance2 newAd,
                         AdInstance oldAd, ReplaceState replaceState) {
        this.loader = loader;
        this.newAd = newAd;
        this.oldAd = oldAd;
        this.replaceState = replaceState;
    }

    @Override
    public final void run() {
        AdPlacementController controller = loader.outer;
        if (controller.isDestroyed) {
            newAd.destroy();
            return;
        }
        // The old ad may have been removed or replaced while this task waited.
        int indexOf = controller.ads.indexOf(oldAd);
        if (indexOf < 0) {
            newAd.destroy();
            return;
        }

        AdListener2.CompositeAdListener listeners = controller.listeners;
        AdRequestTracker adSource = controller.adSource;
        BaseAdView newAdView = AdPlacementController.createAdAdapter(newAd, loader.requestInfo,
                adSource, listeners);
        if (newAdView == null) {
            newAd.destroy();
            return;
        }
        // Ownership moves from the old ad to the new view in activeAds.
        loader.activeAds.add(newAdView);
        loader.activeAds.remove(oldAd);
        // Set at the same index, so the order of the other ads does not change.
        controller.ads.set(indexOf, newAdView);
        AdFeedAdapter.ViewStateHolder adapterCallback = controller.adapterCallback;
        if (adapterCallback != null) {
            AdFeedAdapter outer = adapterCallback.outer;
            // The adapter's index is looked up on its own because the adapter's items and the
            // controller's ads are separate lists.
            int i = outer.items.indexOf(oldAd);
            outer.items.set(i, newAdView);
            List<BaseAdView> singleton = Collections.singletonList(newAdView);
            outer.listeners.notifyChanged(i, singleton, null);
        }

        // Only loads that came through loadNext carry a ReplaceState. Refreshes and callback
        // replacements pass null and skip the follow-up request.
        if (replaceState != null && replaceState.replaceAllowed) {
            AdPlacementController.LoaderRef loaderRef = replaceState.loaderRef;
            AdPlacementController.AdLoader2 loader1 = loaderRef.getLoader();
            if (loader1 != null) {
                AdLoadListener callback = new AdRequestCallback(loaderRef, newAdView);
                AdPlacementController.LoaderAdFilter filter = loaderRef.filter;
                // The existing filter is reused when it is already bound to this view. Otherwise a
                // new one is built around the same loader reference.
                if (filter.adRef == null || filter.adRef.get() != newAdView) {
                    filter = new AdPlacementController.LoaderAdFilter(filter.loaderRef, newAdView);
                }

                AdRequestKey key = new AdRequestKey(loader1.requestInfo);
                loader1.adProvider.loadAd(callback, filter, key);
            }
        }

        // Destroyed last, after nothing points to it any more.
        oldAd.destroy();

        loader.scheduleRetry(newAdView);
    }
}
