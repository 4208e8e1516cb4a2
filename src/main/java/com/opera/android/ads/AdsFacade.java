package com.opera.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.AdConfigLoader;
import unnamed.AdContent;
import unnamed.AdNetwork;
import unnamed.AdPlacementType;
import unnamed.AdRequestKey;

/**
 * App.adsFacade(): the app-wide entry to the ad system, made once with the application context.
 * Requests are kept per AdRequestKey until an ad network answers or they go stale; the ad SDKs
 * are stand-ins that answer no-fill, so a request stays pending until refreshAds drops it.
 */
public final class AdsFacade {
    @Nullable
    private static AdsFacade instance;

    @NonNull
    public final Context context;
    /** Loads, stores and hands out the controller config (the ad layout of every placement). */
    @NonNull
    public final AdsConfigManager configManager = new AdsConfigManager();
    /** Decides whether a newly loaded ad may take a shown ad's place. */
    @NonNull
    public final AdRanker replacePolicy = new AdRanker();
    /** Loaded ads waiting for a placement, by network, format and placement id. */
    @NonNull
    public final AdListenerRegistry listenerRegistry = new AdListenerRegistry(replacePolicy);
    /** Pending requests with the time they were made (elapsed realtime). */
    @NonNull
    public final HashMap<AdRequestKey, Long> pendingRequests = new HashMap<>();
    /** Ads an ad network delivered for a request, waiting to be shown. */
    @NonNull
    public final HashMap<AdRequestKey, AdNetwork> readyAds = new HashMap<>();
    @NonNull
    public final RefreshTask refreshTask = new RefreshTask();
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean refreshScheduled;
    /** The shown/clicked reports of full-page ads (splash, push return page); cleared when such a page first starts. */
    @NonNull
    public final unnamed.AdRequestTracker impressionTracker = new unnamed.TrackingStopHandler();

    /** Told when an ad's activity starts; it answers whether the slot reloads (TypedRunnable kind 8). */
    @Nullable
    public ActivityManager activityManager;

    public interface ActivityManager {
        boolean onAdActivityStarting(@NonNull AdConfigLoader.AdUnit adUnit, @Nullable AdSession session,
                @Nullable AdContent content);
    }

    /** Clears the scheduled flag when it runs and refreshes the ads. */
    public final class RefreshTask implements Runnable {
        @NonNull
        public final AdsFacade outer = AdsFacade.this;
        public long scheduledAt;

        @Override
        public void run() {
            outer.refreshScheduled = false;
            scheduledAt = 0L;
            outer.refreshAds();
            if (!outer.pendingRequests.isEmpty()) {
                outer.scheduleRefresh(outer.pendingRequests.keySet().iterator().next().placement);
            }
        }
    }

    public AdsFacade(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        instance = this;
    }

    /** Ads are blocked when the ad config turns them off. */
    public static boolean isAdsBlocked() {
        final AdsFacade facade = instance;
        // The config is read only once it exists: building it asks this method first.
        if (facade == null || !facade.configManager.controllerLoader.lazyConfig.isCreated()) return false;
        final AdConfigLoader.ToggleConfig toggle = facade.getConfigLoader().getConfig().enabledToggle;
        return toggle != null && !toggle.enabled;
    }

    @NonNull
    public final AdConfigLoader getConfigLoader() {
        return configManager.controllerLoader.lazyConfig.get();
    }

    /** The ad positions of a category feed page (FeedPageLayout's positioner config): the schedule of the other feeds. */
    @Nullable
    public final AdConfigLoader.PlacementSchedule createAdPositioner() {
        return getConfigLoader().getConfig().feedOthersSchedule;
    }

    /** The stored controller config is older than the cache lifetime (wall clock), or was never stored. */
    public final boolean isConfigRefreshNeeded() {
        final long stored = AdsConfigManager.getAdsPreferences().getLong("controller_config_timestamp", 0L);
        return stored <= 0L || System.currentTimeMillis() - stored > AdConfigLoader.CACHE_MAX_AGE_MILLIS;
    }

    /**
     * What one slot of a placement shows: the unit and the controller that asks the unit's pid
     * config for the networks to load its ad from. Null when there is no unit.
     */
    @Nullable
    public final AdContent createAdContent(@Nullable AdConfigLoader.AdUnit unit, @Nullable String pageId, @Nullable Activity activity) {
        return unit == null ? null : new AdContent(unit, new unnamed.AdRequestController(unit, pageId, null, activity));
    }

    /**
     * The ad SDK adapters of a pid config's SDK deliveries, in the config's order (combined when
     * there are several): AdMob, AppLovin MAX or Adx by the delivery's network. Handing them a
     * request lets the SDKs start while ads are not blocked. Null when no delivery has an adapter.
     */
    @Nullable
    public final AdProvider createProvider(@NonNull java.util.List<unnamed.AdResponse.AdProvider> deliveries,
            @NonNull String accessId, @Nullable Activity activity) {
        return buildAdProvider(deliveries, accessId, false, activity);
    }

    /**
     * The adapters of a part of a response's deliveries (MixedAdLoader's local and online ones), as createProvider
     * makes them, under the response's concurrent flag (no access id is handed on: no adapter reads it).
     */
    @Nullable
    public final AdProvider buildAdProvider(@NonNull java.util.List<unnamed.AdResponse.AdProvider> deliveries,
            boolean concurrent, @Nullable Activity activity) {
        return buildAdProvider(deliveries, "", concurrent, activity);
    }

    @Nullable
    private AdProvider buildAdProvider(@NonNull java.util.List<unnamed.AdResponse.AdProvider> deliveries,
            @NonNull String accessId, boolean concurrent, @Nullable Activity activity) {
        final unnamed.AdResponse response = new unnamed.AdResponse(accessId, concurrent, false, false,
                new java.util.ArrayList<>(deliveries), SystemClock.elapsedRealtime(), 0L);
        unnamed.AdMobAdapter2.adsAllowed = unnamed.MaxAdProvider.initAllowed = !isAdsBlocked();
        final java.util.ArrayList<AdProvider> adapters = new java.util.ArrayList<>();
        for (unnamed.AdResponse.AdProvider delivery : deliveries) {
            if (!(delivery instanceof unnamed.AdResponse.SdkProvider)) continue;
            final String unitId = ((unnamed.AdResponse.SdkProvider) delivery).sdkPlacementKey;
            switch (delivery.source) {
                case ADMOB: adapters.add(new unnamed.AdMobAdapter2(context, delivery.format, unitId, null, response, impressionTracker, true)); break;
                case MAX: adapters.add(new unnamed.MaxAdProvider(context, delivery.format, unitId, null, response, impressionTracker, true)); break;
                case ADX: adapters.add(new unnamed.AdxAdProvider(context, delivery.format, unitId, null, response, impressionTracker, true)); break;
                default: break;
            }
        }
        return adapters.isEmpty() ? null : adapters.size() == 1 ? adapters.get(0) : new unnamed.CompositeAdProvider(adapters, replacePolicy);
    }

    /** Wraps a feed so that ads from the source's positioner are placed between its items. */
    @NonNull
    public final unnamed.FeedSink wrapWithAds(@NonNull unnamed.FeedSink feed, @NonNull unnamed.AdSource source,
            @Nullable unnamed.AdRequestTracker tracker, @Nullable Activity activity, boolean showAds,
            @Nullable Skippable.AdFilter filter, @Nullable unnamed.AdPlacement placement) {
        return new AdFeedAdapter(feed, new AdPlacementController(tracker), null, source, activity, showAds, filter, placement);
    }

    /** The placement was reached: a ready ad is shown when there is an activity to show it in. */
    public final boolean onPlacementTriggered(@Nullable Activity activity, @NonNull AdPlacementType placement, @Nullable Object page) {
        return activity != null && showAd(activity, placement, page);
    }

    /** The configured ad unit of a placement, or null when the config has none for it. */
    @Nullable
    public final AdConfigLoader.AdUnit getAdUnit(@NonNull AdPlacementType placement) {
        final AdConfigLoader.AdConfig c = getConfigLoader().getConfig();
        switch (placement) {
            case ARTICLE_PAGE: return c.articlePageAd;
            case ARTICLE_PAGE_TOP: return c.articlePageTopAd;
            case ARTICLE_PAGE_BELOW_TITLE: return c.articlePageBelowTitleAd;
            case SPLASH: return c.splashConfig;
            case FALLBACK_POOL: return c.fallbackPoolAd;
            case RETURN_PAGE_PUSH: return c.returnPushConfig;
            case INTERSTITIAL: return c.interstitialConfig;
            case ERROR_PAGE: return c.errorPageAd;
            case VIDEO_INSTREAM: return c.videoInstreamConfig;
            case ARTICLE_PAGE_STICKY: return c.stickyConfig;
            case CONTINUE_READING: return c.continueReadingConfig;
            case ARTICLE_PAGE_EXPLORED_NEW: return c.articlePageExploredNewConfig;
            case FOOTBALL_INTERSTITIAL: return c.footballInterstitialConfig;
            case SUPER_PREMIUM_HOME: return c.superPremiumHomeConfig;
            case SUPER_PREMIUM_SEV: return c.superPremiumSevConfig;
            case SUPER_PREMIUM_MEV: return c.superPremiumMevConfig;
            case FOOTBALL_SCORES_BOTTOM: return c.footballScoresBottomAd;
            case VIDEO_INTERSTITIAL: return c.videoInterstitialConfig;
            case POST_INTERSTITIAL: return c.postInterstitialConfig;
            default: return null;
        }
    }

    /**
     * Starts a request for the placement unless ads are blocked, the placement has no unit, or the
     * same request is already pending or answered. The page only scopes what the ad may show next to.
     */
    public final boolean requestAd(@Nullable Activity activity, @NonNull AdPlacementType placement, @Nullable Object page) {
        if (activity == null || isAdsBlocked()) return false;
        final AdConfigLoader.AdUnit unit = getAdUnit(placement);
        if (unit == null) return false;
        final AdRequestKey key = new AdRequestKey(unit.placementId, placement);
        if (pendingRequests.containsKey(key) || readyAds.containsKey(key)) return false;
        pendingRequests.put(key, SystemClock.elapsedRealtime());
        scheduleRefresh(placement);
        return true;
    }

    private void scheduleRefresh(@NonNull AdPlacementType placement) {
        if (!refreshScheduled) {
            refreshScheduled = true;
            refreshTask.scheduledAt = SystemClock.elapsedRealtime();
            handler.postDelayed(refreshTask, staleAfter(placement));
        }
    }

    private static long staleAfter(@NonNull AdPlacementType placement) {
        long min = Long.MAX_VALUE;
        for (AdNetwork network : AdNetwork.values()) min = Math.min(min, network.cacheDuration(placement));
        return min;
    }

    /** Shows the ad delivered for the placement, if any; it is used up by showing. */
    public final boolean showAd(@NonNull Activity activity, @NonNull AdPlacementType placement, @Nullable Object page) {
        if (isAdsBlocked() || activity.isFinishing()) return false;
        final AdConfigLoader.AdUnit unit = getAdUnit(placement);
        return unit != null && readyAds.remove(new AdRequestKey(unit.placementId, placement)) != null;
    }

    /** A full-page ad page came to the front: requests that went stale while it was away are dropped, so it asks anew. */
    public final void onAdPageStarted() {
        refreshAds();
    }

    /** Drops pending requests that no network answered within the shortest ad lifetime of the placement. */
    public final void refreshAds() {
        final long now = SystemClock.elapsedRealtime();
        for (Iterator<Map.Entry<AdRequestKey, Long>> it = pendingRequests.entrySet().iterator(); it.hasNext();) {
            final Map.Entry<AdRequestKey, Long> e = it.next();
            if (now - e.getValue() >= staleAfter(e.getKey().placement)) it.remove();
        }
        if (isAdsBlocked()) readyAds.clear();
        listenerRegistry.removeListenersIf(AdInstance2::isExpired);
        replacePolicy.purgeCollected();
    }

    /** The timeout kind of the return ad, for getTimeoutMillis. */
    public static final int RETURN_AD_TIMEOUT = 0;
    /** A return ad (a push return page over the feed, asked for when an article closes) is waiting for its answer. */
    public boolean returnAdPending;
    /** The frequency caps of the configured ad units, looked up by placement id. */
    @NonNull
    public final FrequencyCaps frequencyCap = new FrequencyCaps();
    @NonNull
    public final RequestCallbacks returnAdCallbacks = new RequestCallbacks(AdPlacementType.RETURN_PAGE_PUSH);
    /** Told when the return ad's state changes. */
    @NonNull
    public final java.util.ArrayList<Runnable> listeners = new java.util.ArrayList<>();
    /** The return ad's wait is over: another may be asked for. */
    @NonNull
    public final Runnable returnAdTimeout = () -> {
        returnAdPending = false;
        notifyListeners();
    };

    public final class FrequencyCaps {
        /** Why the unit with this placement id may not show now (AdFrequencyCap.canShow); null when it may. */
        @Nullable
        public unnamed.AdSkipReason getCapped(@NonNull String placementId, boolean isClosing) {
            for (AdPlacementType type : AdPlacementType.values()) {
                final AdConfigLoader.AdUnit unit = getAdUnit(type);
                if (unit instanceof AdConfigLoader.FrequencyCappedAdUnit && placementId.equals(unit.placementId)) {
                    return unnamed.AdFrequencyCap.forType(type).canShow(((AdConfigLoader.FrequencyCappedAdUnit) unit).frequencyCap, isClosing);
                }
            }
            return null;
        }
    }

    /** What a request made through the static requestAd is for. */
    public static final class RequestCallbacks {
        @NonNull
        public final AdPlacementType placement;

        public RequestCallbacks(@NonNull AdPlacementType placement) {
            this.placement = placement;
        }
    }

    /** Return ads are held back while one is pending, so one is asked for at a time. */
    public final boolean getReturnAdBlocked() {
        return returnAdPending;
    }

    /** The activity an ad can be shown over: null once it is finishing. */
    @Nullable
    public final Activity getAdHost(@NonNull Activity activity) {
        return activity.isFinishing() ? null : activity;
    }

    /** Asks for the callbacks' placement over the host unless its cap holds it back; the facade keeps it pending. */
    public static boolean requestAd(@NonNull Activity activity, @NonNull Activity host, @Nullable Object page,
            @NonNull RequestCallbacks callbacks, @NonNull FrequencyCaps caps, @NonNull unnamed.AdRequestOptions options) {
        final AdsFacade facade = instance;
        if (facade == null) return false;
        final AdConfigLoader.AdUnit unit = facade.getAdUnit(callbacks.placement);
        return unit != null && caps.getCapped(unit.placementId, false) == null && facade.requestAd(host, callbacks.placement, page);
    }

    /** Drops the other pending requests: the return ad is the one now waited for. */
    public final void cancelPendingRequests() {
        pendingRequests.keySet().removeIf(key -> key.placement != returnAdCallbacks.placement);
    }

    /** How long a timeout kind waits: the return ad as long as its request stays pending. */
    public final long getTimeoutMillis(int timeout) {
        return timeout == RETURN_AD_TIMEOUT ? staleAfter(AdPlacementType.RETURN_PAGE_PUSH) : 0L;
    }

    public final void notifyListeners() {
        for (Runnable listener : new java.util.ArrayList<>(listeners)) listener.run();
    }

    /** Why the last start showed no splash ad; null when one was shown or none was asked for yet. */
    @Nullable
    public unnamed.AdSkipReason splashSkipReason;
    /** A splash request whose callback waits for the ad until the wait runs out. */
    @Nullable
    public SplashRequest pendingSplashRequest;

    /** A task put off until the ads can take it; {@link PendingTaskListener} runs it once. */
    @Nullable
    public Runnable pendingTask;

    /** Runs the facade's pending task once, through DeepLinkRunnable kind 0. */
    public static final class PendingTaskListener {
        public final AdsFacade this$0;

        public PendingTaskListener(@NonNull AdsFacade facade) {
            this.this$0 = facade;
        }
    }
    /** Whether this start of the app is its first in the process (a cold start). */
    public boolean coldStart = true;

    /** Told the answer of a splash request it waited for. */
    public interface SplashCallback {
        void onResult(@NonNull AdsFacade facade, @NonNull unnamed.AdResult result);
    }

    public static final class SplashRequest implements Runnable {
        @NonNull
        public final SplashCallback callback;
        @NonNull
        private final AdsFacade outer;

        SplashRequest(@NonNull AdsFacade outer, @NonNull SplashCallback callback) {
            this.outer = outer;
            this.callback = callback;
        }

        /** The wait is over with no ad: the callback learns it was not ready. */
        @Override
        public void run() {
            if (outer.pendingSplashRequest != this) return;
            outer.pendingSplashRequest = null;
            callback.onResult(outer, new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_READY));
        }
    }

    /** A splash ad may be asked for when the config has a splash unit and ads are on; records the kind of start. */
    public final boolean shouldShowSplash(boolean initialStart) {
        coldStart = initialStart;
        return getConfigLoader().getConfig().splashConfig != null && !isAdsBlocked();
    }

    /** Starts the splash request ahead of the start screen; the callback, if any, waits for its ad. */
    public final void showSplash(@Nullable SplashCallback callback) {
        final AdConfigLoader.SplashConfig settings = getConfigLoader().getConfig().splashConfig;
        if (settings == null || isAdsBlocked()) return;
        final AdRequestKey key = new AdRequestKey(settings);
        if (!pendingRequests.containsKey(key)) pendingRequests.put(key, SystemClock.elapsedRealtime());
        if (callback != null) waitForSplash(settings, callback);
    }

    /**
     * Asks for the splash ad of this start. The ad networks are no-fill stand-ins, so the answer is
     * the reason there is none: NOT_READY while a request is pending, else NOT_AVAILABLE. A callback
     * waits up to the cold or warm start limit of the settings and then learns the reason.
     */
    @NonNull
    public final unnamed.AdResult loadSplashAd(@Nullable android.content.Intent intent, @NonNull Activity activity,
            @Nullable AdConfigLoader.SplashConfig settings, @Nullable SplashCallback callback) {
        if (settings == null || isAdsBlocked()) return new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_AVAILABLE);
        final boolean requested = requestAd(activity, AdPlacementType.SPLASH, intent)
                || pendingRequests.containsKey(new AdRequestKey(settings));
        if (callback != null && waitForSplash(settings, callback)) {
            return new unnamed.AdResult.Failure(unnamed.AdSkipReason.NOT_READY);
        }
        return new unnamed.AdResult.Failure(requested ? unnamed.AdSkipReason.NOT_READY : unnamed.AdSkipReason.NOT_AVAILABLE);
    }

    private boolean waitForSplash(@NonNull AdConfigLoader.SplashConfig settings, @NonNull SplashCallback callback) {
        final long wait = coldStart ? settings.maxPendingColdStartMillis : settings.maxPendingWarmStartMillis;
        if (wait <= 0) return false;
        if (pendingSplashRequest != null) handler.removeCallbacks(pendingSplashRequest);
        pendingSplashRequest = new SplashRequest(this, callback);
        handler.postDelayed(pendingSplashRequest, wait);
        return true;
    }
}
