/*
 * Holds the ads of one feed placement and refills and replaces them as the list scrolls and the
 * page changes state. Each AdLoader2 pairs an AdProvider with a placement's request info. It keeps
 * activeAds, the ads it placed, and readyAds, a first-in queue of ads waiting to be swapped out. A
 * loader either polls a cached ad from its provider or sends a request whose AdRequestCallback
 * answers later. Either way, tryReplace posts an AdReplaceTask that swaps the view on the main
 * thread. Work queued while the list scrolls waits in pendingTasks until the list stops. onDestroy
 * sets isDestroyed, which LoaderRef and LoaderAdFilter check before they touch a loader.
 */
package com.opera.android.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.App;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import unnamed.AdConfigLoader;
import unnamed.AdFallbackAd;
import unnamed.AdLayoutType;
import unnamed.AdRequestKey;
import unnamed.AdRequestTracker;
import unnamed.AdapterBinding;
import unnamed.AdxAd;
import unnamed.BaseAdView;
import unnamed.CancelJob;
import unnamed.Consumer2;
import unnamed.MaxNativeAdInstance;
import unnamed.FullscreenNativeAd;
import unnamed.InFeedAd;
import unnamed.PageLifecycle;
import unnamed.PinnedItemFilter;
import unnamed.RefreshResult;
import unnamed.SetFactory;
import unnamed.NativeAdWrapper;
import unnamed.StandardAdView;
import unnamed.ThreadUtils;
import unnamed.TrackedAd;
import unnamed.TrackedAdView;

/**
 * Loads, replaces and tracks the ads of one placement in a feed list.
 */
public final class AdPlacementController extends RecyclerView.OnScrollListener
        implements PageLifecycle {
    /**
     * The ads this controller holds. removeAds destroys only ads found here, and AdReplaceTask
     * swaps entries in place so their positions stay the same.
     */
    public final ArrayList<AdInstance> ads = new ArrayList<>();

    /**
     * Filled by queueLoad while the list scrolls, and run and cleared when scrolling stops.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Each loader searched by queueLoad, removeAds and refreshAd. Only the first loader whose
     * activeAds holds an ad acts on it.
     */
    public final HashMap<Object, AdLoader2> loaders = new HashMap<>();

    /**
     * Starts with a single ControllerListener. It is passed to every view built in
     * createAdAdapter, so impressions update lastAdRef.
     */
    @NonNull public final AdListener2.CompositeAdListener listeners;

    /**
     * True from the first non-idle scroll state until the next idle one.
     */
    public boolean isScrolling;

    public boolean isPaused;

    public boolean isDestroyed;

    /**
     * A weak reference, so the last ad shown can still be collected. It is cleared by the garbage
     * collector, not by this class.
     */
    @Nullable public WeakReference<AdInstance> lastAdRef = null;

    @NonNull public final AdRequestTracker adSource;
    /**
     * Along with dataCallback and provider, set to null in onDestroy, and each checked for null
     * before use.
     */
    @Nullable public AdFeedAdapter.ViewStateHolder adapterCallback;
    @Nullable public AdFeedAdapter.EmptyHolder dataCallback;
    @Nullable public AdapterBinding provider;

    public AdPlacementController(@NonNull AdRequestTracker adSource) {
        // The list is a new mutable ArrayList, so other listeners can be appended to the composite
        // later.
        listeners = new AdListener2.CompositeAdListener(new ArrayList<>(Arrays.asList(
                new ControllerListener())));
        this.adSource = adSource;
    }

    @Override
    public final void onVisible() {
        for (AdInstance adInstance : ads) {
            adInstance.onPageVisible();
        }
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDestroy() {
        // Set first, so tasks already posted see the destroyed state and drop their work.
        isDestroyed = true;
        // A copy is passed because removeAds removes from ads while it loops over its argument.
        // Looping over ads itself would throw ConcurrentModificationException.
        removeAds(new ArrayList<>(ads));
        adapterCallback = null;
        dataCallback = null;
        provider = null;
    }

    /**
     * Runs the tasks deferred during scrolling once the list comes to rest, then queues the next
     * loadable ad.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the change from scrolling to idle triggers work. A second idle event in a row does
        // nothing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            isScrolling = true;
        } else if (isScrolling) {
            isScrolling = false;
            // Reversed, the tasks run newest first. For example, tasks added as A, B, C run as C,
            // B, A.
            ArrayList<Runnable> tasks = pendingTasks;
            Collections.reverse(tasks);
            for (Runnable task : tasks) task.run();
            tasks.clear();

            if (dataCallback != null) {
                // If the last shown ad is gone or is no longer among the adapter items, indexOf
                // gives -1 and the scan starts from index 0.
                AdInstance lastAdShown = lastAdRef != null ? lastAdRef.get() : null;
                AdFeedAdapter adapter = dataCallback.outer;
                int startIndex = lastAdShown != null
                        ? Math.max(0, adapter.items.indexOf(lastAdShown)) : 0;
                // The window covers indexes startIndex+1 up to, but not including,
                // min(startIndex+10, size), so at most nine items. For example, a start of 4 with
                // 20 items checks indexes 5 to 13. The first eligible in-feed ad wins.
                AdInstance chosenAd = null;
                // Look at the next few items after the last ad shown.
                for (int i = startIndex + 1, s = Math.min(startIndex + 10, adapter.items.size());
                     i < s; i++) {
                    if (!(adapter.items.get(i) instanceof InFeedAd)) continue;
                    AdInstance adInstance = (AdInstance) adapter.items.get(i);
                    if (adInstance.isEligible()) {
                        chosenAd = adInstance;
                        break;
                    }
                }
                if (chosenAd != null) queueLoad(chosenAd);
            }
        }
    }

    @Override
    public final void onDetached() {
    }

    @Override
    public final void onInvisible() {
        for (AdInstance adInstance : ads) {
            adInstance.onPageInvisible();
        }
    }

    @Override
    public final void onPause() {
        // This guard and the one in onResume keep repeated calls from sending a second pause or
        // resume to the ads.
        if (isPaused) return;
        isPaused = true;
        for (AdInstance adInstance : ads) {
            // Calls each ad's own listener, not the controller's composite.
            adInstance.listener.onAdPaused(adInstance);
        }
    }

    @Override
    public final void onResume() {
        if (!isPaused) return;
        isPaused = false;
        for (AdInstance adInstance : ads) {
            adInstance.listener.onAdResumed(adInstance);
        }
    }

    @Override
    public final void refresh(@Nullable Consumer2<RefreshResult> callback) {
        // Always reports success with no items, and never adds feed content. A null callback is
        // ignored.
        if (callback != null) callback.accept(RefreshResult.SUCCESS_WITH_NONE_ITEMS);
    }

    public final void queueLoad(AdInstance adInstance) {
        // If no loader has the ad in activeAds, the call does nothing.
        for (AdLoader2 loader : loaders.values()) {
            if (!loader.activeAds.contains(adInstance)) continue;
            // An ad already in readyAds is not queued again or loaded twice.
            if (!loader.readyAds.contains(adInstance)) {
                loader.readyAds.add(adInstance);
                // The same check that onScrollStateChanged uses: while scrolling, the load waits
                // there as a LoaderRunnable.
                if (loader.outer.isScrolling) {
                    loader.outer.pendingTasks.add(new LoaderRunnable(loader));
                } else {
                    loader.loadNext();
                }
            }
            // Stops at the first loader that owns the ad, even when the ad was already queued.
            break;
        }
    }

    public final void removeAds(@NonNull List<AdInstance> removedAds) {
        // The ad is taken out of every loader's queues before it is destroyed, so no loader later
        // picks a destroyed ad.
        for (AdInstance removedAd : removedAds) {
            for (AdLoader2 loader : loaders.values()) {
                loader.readyAds.remove(removedAd);
                loader.activeAds.remove(removedAd);
            }
            // Only an ad actually removed from ads is destroyed, so ads this controller does not
            // hold are left alone.
            if (ads.remove(removedAd)) {
                removedAd.destroy();
            }
        }
    }

    /**
     * Removes the ad only from the ready queues. The ad stays in activeAds, so the loader still
     * owns it.
     */
    public final void removeFromQueues(AdInstance oldAd) {
        for (AdLoader2 loader : loaders.values()) {
            loader.readyAds.remove(oldAd);
        }
    }

    public final void refreshAd(@NonNull AdInstance adInstance) {
        // Ads that refuse a refresh are left untouched and no retry is scheduled.
        if (!adInstance.canRefresh()) return;
        for (AdLoader2 loader : loaders.values()) {
            if (!loader.activeAds.contains(adInstance)) continue;
            // Tries a cached ad first. If there is none, the loader waits through scheduleRetry
            // instead of sending a request.
            AdInstance2 newAd = loader.adProvider.pollAd(loader.filter);
            if (newAd != null) {
                // A rejected replacement leaves the polled ad with no owner here, so it is
                // destroyed at once.
                if (!loader.tryReplace(newAd, adInstance, null)) {
                    newAd.destroy();
                }
            } else {
                loader.scheduleRetry(adInstance);
            }
            break;
        }
    }

    @Nullable
    public static BaseAdView createAdAdapter(@NonNull AdInstance2 adInstance,
                                             @NonNull AdConfigLoader.AdUnit requestInfo,
                                             @NonNull AdRequestTracker adSource,
                                             @NonNull AdListener2 callbackList) {
        // Chooses a view class from the ad's runtime type. The first matching instanceof wins, and
        // both AdxAd and AdFallbackAd get an AdLayoutType. Any other type returns null, and the
        // caller destroys the ad.
        return adInstance instanceof MaxNativeAdInstance
                ? new FullscreenNativeAd(((MaxNativeAdInstance) adInstance), requestInfo, adSource, callbackList) :
                adInstance instanceof NativeAdWrapper
                        ? new StandardAdView((NativeAdWrapper) adInstance, requestInfo, adSource, callbackList) :
                        adInstance instanceof TrackedAd
                                ? new TrackedAdView((TrackedAd) adInstance, requestInfo, adSource, callbackList) :
                                adInstance instanceof AdxAd
                                        ? new AdLayoutType((AdxAd) adInstance, requestInfo, adSource, callbackList) :
                                        adInstance instanceof AdFallbackAd
                                                ? new AdLayoutType((AdFallbackAd) adInstance, requestInfo, adSource, callbackList) :
                                                adInstance instanceof AdPlaceholder
                                                ? new PlaceholderAdView((AdPlaceholder) adInstance, requestInfo, adSource, callbackList) : null;
    }

    /**
     * Holds the loader and its bound ad through weak references, so a provider holding on to the
     * filter keeps neither of them alive.
     */
    public static final class LoaderAdFilter extends CompositeAdFilter {
        @NonNull
        public final WeakReference<AdLoader2> loaderRef;

        @Nullable
        public final WeakReference<AdInstance> adRef;

        public LoaderAdFilter(@NonNull WeakReference<AdLoader2> loaderRef,
                              @Nullable AdInstance adRef) {
            // Every ad offered must also pass a PinnedItemFilter.
            super(new PinnedItemFilter());
            this.loaderRef = loaderRef;
            this.adRef = adRef != null ? new WeakReference<>(adRef) : null;
        }

        @Nullable
        @Override
        public final ArticlePageResolver getAdData() {
            // Gives no page data once the loader is collected or its controller is destroyed.
            AdLoader2 loader = loaderRef.get();
            if (loader == null || loader.outer.isDestroyed) return null;
            AdInstance instance = adRef != null ? adRef.get() : null;
            ArticlePageResolver.ArticleFeeds adData = null;
            if (loader.outer.provider != null) {
                if (instance == null) {
                    // Without a bound ad, it falls back to the oldest ad waiting in the ready
                    // queue.
                    instance = loader.readyAds.peekFirst();
                }
                if (instance == null) {
                    // Failing that, it scans the controller's ads from last to first and takes the
                    // most recent one this loader owns. For example, with ads [A, B, C] and
                    // activeAds {A, B}, it takes B.
                    Set<AdInstance> targets = new HashSet<>(loader.activeAds);
                    if (!targets.isEmpty()) {
                        // Fall back to the most recent ad that belongs to this loader.
                        for (ListIterator iter = loader.outer.ads.listIterator(loader.outer.ads.size());
                             iter.hasPrevious(); ) {
                            AdInstance next = (AdInstance) iter.previous();
                            if (targets.contains(next)) {
                                instance = next;
                                break;
                            }
                        }
                    }
                }
                if (instance != null) {
                    // Page data is built only when the controller still has a provider and some ad
                    // was found.
                    adData = loader.outer.provider.adapter.buildAdInfo(instance);
                }
            }

            return adData != null ? adData : null;
        }
    }

    public final class ControllerListener extends AdLifecycleListener {

        public ControllerListener() {
            super(AdPlacementController.this);
        }

        @Override
        public final void onAdImpression(@NonNull AdInstance adInstance) {
            super.onAdImpression(adInstance);
            // Recorded after the base handling, so onScrollStateChanged searches forward from the
            // ad with the latest impression.
            lastAdRef = new WeakReference<>(adInstance);
        }
    }

    /**
     * Loads ads for one request configuration and swaps them into this controller.
     */
    public final class AdLoader2 {

        @NonNull
        public final AdProvider adProvider;

        /**
         * Ads this loader placed and still owns. AdReplaceTask swaps the new view in and the old
         * ad out.
         */
        public final Set<AdInstance> activeAds = SetFactory.newSet();

        /**
         * Ads due for replacement, used oldest first through pollFirst and peekFirst.
         */
        public final ArrayDeque<AdInstance> readyAds = new ArrayDeque<>();

        @NonNull
        public final AdConfigLoader.AdUnit requestInfo;

        @NonNull
        public final LoaderAdFilter filter;

        @NonNull
        public final AdPlacementController outer = AdPlacementController.this;

        public AdLoader2(AdConfigLoader.AdUnit requestInfo, AdProvider adProvider) {
            this.requestInfo = requestInfo;
            this.adProvider = adProvider;
            // This filter has no bound ad, so its getAdData falls back to the ready queue or the
            // owned ads.
            filter = new LoaderAdFilter(new WeakReference<>(this), null);
        }

        /**
         * Returns true when the replacement is accepted and posted. From then on the AdReplaceTask
         * owns newAd and destroys it if it cannot be placed. On false, the caller still owns
         * newAd.
         */
        public final boolean tryReplace(@NonNull AdInstance2 newAd, @NonNull AdInstance oldAd,
                                        @Nullable ReplaceState replaceState) {
            if (!App.adsFacade().replacePolicy.isBetterCandidate(requestInfo, oldAd, newAd, null)) {
                return false;
            }
            // The old state is kept before the ad is marked Replaced, while the swap itself waits
            // on the main thread.
            oldAd.previousState = oldAd.state;
            oldAd.state = AdInstance.State.Replaced;
            ThreadUtils.postToMainThread(new AdReplaceTask(this, newAd, oldAd, replaceState));
            return true;
        }

        public final void loadNext() {
            // Does nothing while the provider reports it is unavailable. readyAds is left as it
            // is, so the ad stays queued.
            if (!adProvider.isAvailable()) return;

            LoaderAdFilter adFilter = filter;
            // The weak LoaderRef is what the request callback and a follow-up load hold, so they
            // stop once the controller is destroyed.
            LoaderRef ref = new LoaderRef(this, adFilter);
            AdLoader2 loader = ref.getLoader();
            if (loader == null) return;

            AdLoader2 next = loader;
            // A cached ad, if the provider has one that passes the filter, replaces the oldest
            // ready ad right away.
            AdInstance2 newAd = next.adProvider.pollAd(ref.filter);
            if (newAd != null) {
                // This answer is stored in ReplaceState and decides whether AdReplaceTask asks for
                // another ad bound to the new view.
                boolean replaceAllowed = App.adsFacade().replacePolicy.isFiltered(
                        next.requestInfo, newAd, null);
                ReplaceState replaceState = new ReplaceState(ref, replaceAllowed);
                // The ready ad is removed from the queue before tryReplace. If the replace is
                // rejected, it stays out of the queue.
                AdInstance oldAd = next.readyAds.pollFirst();
                if (oldAd == null || !next.tryReplace(newAd, oldAd, replaceState)) {
                    newAd.destroy();
                }
            } else {
                loader = ref.getLoader();
                if (loader == null) return;
                AdLoader2 loader1 = loader;
                // With no cached ad it sends a network request. The callback has no preloaded ad,
                // so a loaded ad replaces whatever ad is oldest in readyAds when it arrives.
                AdRequestCallback requestCallback = new AdRequestCallback(ref, null);
                LoaderAdFilter requestFilter = ref.filter;
                // Any bound ad is dropped from the filter, so the request's page data comes from
                // the ready queue or the owned ads.
                if (requestFilter.adRef != null) {
                    requestFilter = new LoaderAdFilter(requestFilter.loaderRef, null);
                }
                AdRequestKey key = new AdRequestKey(loader1.requestInfo);
                loader1.adProvider.loadAd(requestCallback, requestFilter, key);
            }
        }

        public final void scheduleRetry(@Nullable AdInstance adInstance) {
            // Retries only for placements that load in the background, and only while the given ad, if
            // any, can still retry.
            if (!requestInfo.placement.isBackgroundLoadable()
                    || (adInstance != null && !adInstance.canRetry())) return;

            // The retry is a CancelJob posted to the main thread with this loader and the ad,
            // which may be null.
            ThreadUtils.postToMainThread(new CancelJob(5, this, adInstance));
        }
    }

    /**
     * Callbacks hold this instead of the loader, so a loader left waiting on a request can still
     * be collected.
     */
    public static final class LoaderRef {
        @NonNull
        public final WeakReference<AdLoader2> loaderRef;
        @NonNull
        public final LoaderAdFilter filter;

        public LoaderRef(@NonNull AdLoader2 loader, @NonNull LoaderAdFilter filter) {
            loaderRef = new WeakReference<>(loader);
            this.filter = filter;
        }

        @Nullable
        public final AdLoader2 getLoader() {
            AdLoader2 loader = loaderRef.get();
            // Null both when the loader was collected and when its controller was destroyed, and
            // every caller returns early on null.
            return loader != null && !loader.outer.isDestroyed ? loader : null;
        }
    }
}
