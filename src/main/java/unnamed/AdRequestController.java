/*
 * Decides which ad a slot gets and where it comes from. A request runs through the shared pid
 * config cache, and its response is turned into a provider via the ads facade. Ads already held in
 * the app-wide listener registry serve as a fallback, picked by takeCachedAd and filtered by
 * isAdAllowed. loadAd, loadWith and pollAd use primaryAd when one is set; otherwise they call
 * enqueueRequest, which parks the listener in pendingCallbacks. While requestInFlight is set, no
 * second request starts. Per-key switches such as enabled and allowAnyPid live in AdRequestState,
 * which all controllers with an equal requestKey share.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;
import com.google.android.gms.ads.AdSize;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdInstance2.AdMetadata;
import com.opera.android.ads.AdInstance2.VideoAdInstance;
import com.opera.android.ads.AdListenerRegistry;
import com.opera.android.ads.AdListenerRegistry.ListenerKey;
import com.opera.android.ads.AdPlaceholder;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdProvider.AdLoadListener;
import com.opera.android.ads.AdProvider.AdSelectionContext;
import com.opera.android.ads.AdsConfigManager;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.AdsRefreshTask;
import com.opera.android.ads.PidCallback;
import com.opera.android.startpage.common.TopNewsCarouselCard;

import unnamed.AdConfigLoader.AdUnit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class AdRequestController extends AdControllerBase {


    /**
     * Switches and filters shared by every controller whose requestKey is equal as a map key in
     * sStates.
     */
    public static final class AdRequestState {
        @NonNull
        public static final HashMap sStates = new HashMap();
        public boolean enabled;
        public boolean allowAnyPid;
        @NonNull
        
        public final AdFilterPredicate adFilter = new AdFilterPredicate(this, 7);
        @NonNull
        public final EnumMap<AdNetwork, EnumSet<AdFormat>> formatsByNetwork = new EnumMap(AdNetwork.class);
        @NonNull
        public final EnumSet<AdCreativeType> templates = EnumSet.noneOf(AdCreativeType.class);
        @NonNull
        public static AdRequestState of(@NonNull AdRequestController adRequestController) {
            AdRequestKey adRequestKey = adRequestController.requestKey;
            HashMap states = sStates;
            AdRequestState adRequestState = (AdRequestState) states.get(adRequestKey);
            if (adRequestState != null) {
                return adRequestState;
            }
            AdRequestState created = new AdRequestState();
            states.put(adRequestKey, created);
            return created;
        }

        /**
         * Records the format in the network's set, creating the set on first use. The ADX and
         * NATIVE pair is never recorded; every other pair is recorded, and adding it twice has no
         * extra effect.
         */
        public final void allowFormat(@NonNull AdNetwork adNetwork, @NonNull AdFormat adFormat) {
            if (adNetwork != AdNetwork.ADX || adFormat != AdFormat.NATIVE) {
                EnumMap<AdNetwork, EnumSet<AdFormat>> enumMap = this.formatsByNetwork;
                EnumSet<AdFormat> enumSet = enumMap.get(adNetwork);
                if (enumSet == null) {
                    enumSet = EnumSet.noneOf(AdFormat.class);
                    enumMap.put(adNetwork, enumSet);
                }
                enumSet.add(adFormat);
            }
        }
    }

    public static final class AdCacheKey {
        public AdCacheKey() {
            throw null;
        }
    }

    @NonNull
    public static final TimedCache<AdCacheKey> sRequestCache = new TimedCache<>(TimeUnit.DAYS.toMillis(1), 20, false);
    @NonNull
    public static final EnumSet sSurveyTypes = EnumSet.of(AdCreativeType.POLL, AdCreativeType.LEADS, AdCreativeType.SURVEY_SINGLE_CHOICE, AdCreativeType.SURVEY_MULTIPLE_CHOICE, AdCreativeType.SURVEY_FEW_QUESTIONS);
    @NonNull
    public static final EnumSet sSmallBannerTypes = EnumSet.of(AdCreativeType.DISPLAY_HTML_300x250, AdCreativeType.DISPLAY_HTML_320x480, AdCreativeType.DISPLAY_300x250, AdCreativeType.DISPLAY_320x480, AdCreativeType.DISPLAY_320x50, AdCreativeType.NATIVE_320x50);
    @NonNull
    public static final EnumSet sBigCardTypes = EnumSet.of(AdCreativeType.BIG_CARD, AdCreativeType.DISPLAY_320x50, AdCreativeType.NATIVE_320x50);
    @NonNull
    public static final EnumSet sNativeExpandableTypes = EnumSet.of(AdCreativeType.NATIVE_EXPANDABLE_CARD);
    @NonNull
    public static final EnumSet sBottomPlacements = EnumSet.of(AdPlacementType.ARTICLE_PAGE_EXPLORE, AdPlacementType.ARTICLE_PAGE_STICKY, AdPlacementType.FOOTBALL_SCORES_BOTTOM);
    @NonNull
    public static final EnumSet sTopPlacements = EnumSet.of(AdPlacementType.ARTICLE_PAGE_TOP, AdPlacementType.ARTICLE_PAGE_BELOW_TITLE, AdPlacementType.FOOTBALL_SCORES);
    public final boolean allowsFullscreen;
    public final boolean allowsNonArticleAds;
    public final boolean allowsRelatedTop;
    public final boolean allowsStandardAds;
    @NonNull
    public final AdUnit config;
    public final boolean isFeedSource;
    @Nullable
    public final String adSlot;
    @Nullable
    public final String extra;
    @Nullable
    public final WeakReference<Activity> activityRef;
    @NonNull
    public final AdRequestKey requestKey;
    
    /**
     * Listener and target pairs added by enqueueRequest. Each call that has a listener adds one
     * pair.
     */
    @NonNull
    public final ArrayList pendingCallbacks = new ArrayList(1);
    /**
     * Provider built from a response. loadAd clears it before handing over, so each provider
     * serves at most one loadAd call.
     */
    @Nullable
    public AdProvider primaryAd;
    @Nullable
    public AdProvider secondaryAd;
    /**
     * Set by enqueueRequest so that further calls only queue their listener and start no new
     * request.
     */
    public boolean requestInFlight;

    static {
        EventDispatcher2.register(new Object() {
            @Subscribe
            public void onEvent(@NonNull AdsEvent event) {
                event.getClass();
            }
        });
    }

   @Override
   public final boolean isAvailable() {
      return true;
   }
    
    public AdRequestController(@NonNull AdUnit adConfig, @Nullable String adSlot, @Nullable String extra, @Nullable Activity activity) {
        boolean defaultFullscreen = false;
        this.config = adConfig;
        this.adSlot = adSlot;
        this.extra = extra;
        this.activityRef = activity != null ? new WeakReference<>(activity) : null;
        this.requestKey = new AdRequestKey(adConfig);
        boolean feedSource = adConfig.placement == AdPlacementType.FEED_FRN || adConfig.placement == AdPlacementType.FEED_OTHERS;
        this.isFeedSource = feedSource;
        TextSize adSize = adConfig.style;
        TextSize smallSize = TextSize.SMALL;
        boolean standardAds = false;

        AdPlacementType adPlacement = adConfig.placement;

        // Worked example: placement ARTICLE_RELATED, not fullscreen, style not SMALL. Then
        // standardAds is true, nonArticleAds is false, relatedTop is false and allowsFullscreen is
        // false, so isAdAllowed will turn away banners and large native templates for this slot.
        if (!(adSize == smallSize) && !adPlacement.isFullscreen && adPlacement != AdPlacementType.CLIPS_CINEMA) {
            standardAds = true;
        }
        this.allowsStandardAds = standardAds;
        boolean nonArticleAds = adPlacement != AdPlacementType.ARTICLE_RELATED && !adPlacement.isFullscreen;
        this.allowsNonArticleAds = nonArticleAds;
        boolean relatedTop = standardAds && adPlacement != AdPlacementType.ARTICLE_RELATED;
        this.allowsRelatedTop = relatedTop;
        // True for fullscreen placements and for CINEMA_FULLSCREEN. For any other placement it
        // stays false, and FULLSCREEN_NATIVE ads are then rejected.
        this.allowsFullscreen = adPlacement.isFullscreen || adPlacement == AdPlacementType.CINEMA_FULLSCREEN ? true : defaultFullscreen;
    }

    public static boolean matchesRecentRequest(AdRequestController adRequestController, AdInstance2 adInstance2) {
        adRequestController.getClass();
        TimedCache<AdCacheKey> timedCache = sRequestCache;
        // Returns false while the cache is empty. Otherwise it inspects only the first key.
        if (!timedCache.entries.isEmpty()) {
            Iterable iterable = timedCache.entries.keySet();
            if (iterable != null) {
                Iterator it = iterable.iterator();
                if (it.hasNext()) {
                    AdCacheKey adCacheKey = (AdCacheKey) it.next();
                    AdPlacementType adPlacement = adRequestController.config.placement;

                    adCacheKey.getClass();
                    adPlacement.isExpandable();
                    throw null;
                }
            }
        }
        return false;
    }

    @Override
    public final void loadAd(@NonNull AdLoadListener adLoadListener, @Nullable AdSelectionContext adSelectionContext, @NonNull AdRequestKey adRequestKey) {
        // Wraps the caller's listener so that a failure can still be answered from the registry
        // before it reaches the caller.
        String placementId = this.config.placementId;
        final AdRequestTarget adRequestTarget = new AdRequestTarget(this, adSelectionContext);
        AdLoadListener requestListener = new AdLoadListener() {
            @Override
            public final boolean accept(@NonNull AdInstance2 adInstance2) {
                AdRequestController.matchesRecentRequest(AdRequestController.this, adInstance2);
                // matchesRecentRequest's result is ignored; acceptance is decided only by the
                // caller's listener.
                return adLoadListener.accept(adInstance2);
            }

            @Override
            public final void onFailed(@Nullable String error) {
                AdRequestTarget target = adRequestTarget;

                AdRequestController adRequestController = AdRequestController.this;

                // On failure a registry ad is tried first. If the caller turns it down, it is
                // destroyed so it does not stay alive unowned.
                AdInstance2 adInstance2 = adRequestController.takeCachedAd(target);
                AdLoadListener listener = adLoadListener;
                if (adInstance2 != null) {
                    if (!listener.accept(adInstance2)) {
                        adInstance2.destroy();
                        return;
                    }
                    return;
                }
                AdUnit adConfig = adRequestController.config;
                String pid = adConfig.placementId;
                // The placement id is put in front of the error so the caller can tell which slot
                // failed, e.g. "pid=abc" followed by a newline and the error text.
                listener.onFailed(String.format(Locale.US, "pid=%s\n%s", new Object[]{pid, error}));
            }
        };

        AdConfigLoader.ProviderConfig timeoutConfig = App.adsFacade().getConfigLoader().getConfig().providerConfig;
        if (timeoutConfig != null) {
            SpeedClass timeoutProvider = App.networkMonitor().getNetworkStatus().getSpeedClass();

            // The timeout in seconds is chosen from pidTiers by the current network speed class. A
            // value of -1 means no timeout wrapper is added.
            int timeoutSeconds = AdConfigLoader.ProviderConfig.getValueForSpeed(timeoutConfig.pidTiers, timeoutProvider);
            if (timeoutSeconds != -1) {
                String timeoutSource = String.format(Locale.US, "ad request timeout: %ss", new Object[]{Integer.valueOf(timeoutSeconds)});
                requestListener = new TimeoutAdCallback(requestListener, adRequestTarget, timeoutSeconds, timeoutSource);
            }
        }
        AdProvider adProvider = this.primaryAd;
        if (adProvider != null) {
            // Cleared before the handover, so the next loadAd starts a fresh request instead of
            // reusing this provider.
            this.primaryAd = null;
            adProvider.loadAd(requestListener, adRequestTarget, this.requestKey);
            return;
        }
        enqueueRequest(requestListener, adRequestTarget);
    }

    @Override
    @Nullable
    public final AdInstance2 pollAd(@Nullable AdSelectionContext adSelectionContext) {
        AdInstance2 adInstance2;
        AdRequestTarget adRequestTarget = new AdRequestTarget(this, adSelectionContext);
        AdProvider adProvider = this.primaryAd;
        // With neither provider present, a request is started without a listener so a later poll
        // can find a provider. This poll still falls through to the registry.
        if (adProvider != null || this.secondaryAd != null) {
            adInstance2 = null;
        } else {
            enqueueRequest(null, adRequestTarget);
            adInstance2 = null;
        }
        AdProvider primary = this.primaryAd;
        if (primary != null) {
            adInstance2 = primary.pollAd(adRequestTarget);
        }
        if (adInstance2 == null) {
            AdProvider secondary = this.secondaryAd;
            // The secondary provider is polled only when it is not equal to the primary, so the
            // same provider is not asked twice.
            if (secondary != null && !secondary.equals(this.primaryAd)) {
                adInstance2 = this.secondaryAd.pollAd(adRequestTarget);
            }
        }
        if (adInstance2 == null) {
            return takeCachedAd(adRequestTarget);
        }
        return adInstance2;
    }

    @Override
    public final void loadWith(@NonNull AdLoadListener adFailureListener, @Nullable AdSelectionContext adSelectionContext, @NonNull AdRequestKey adRequestKey) {
        AdRequestTarget adRequestTarget = new AdRequestTarget(this, adSelectionContext);
        AdProvider adProvider = this.primaryAd;
        // Without a provider, the listener is queued and answered once the request completes.
        if (adProvider == null) {
            enqueueRequest(adFailureListener, adRequestTarget);
            return;
        }
        // With a provider present, it is released only when the shared state is enabled. The
        // listener then gets a failure with a null message either way.
        if (AdRequestState.of(this).enabled) {
            adProvider.release(adRequestTarget, adRequestKey);
        }
        adFailureListener.onFailed(null);
    }

    @Override
    public final boolean isSpecialAd() {
        boolean special;
        // Reports true for as long as a request is in flight. After that, the answer comes from
        // the primary provider if it is an AdControllerBase, and is false otherwise.
        if (this.requestInFlight) {
            return true;
        }
        AdProvider adProvider = this.primaryAd;
        if (adProvider instanceof AdControllerBase) {
            special = ((AdControllerBase) adProvider).isSpecialAd();
        } else {
            special = false;
        }
        return special;
    }

    @Nullable
    public AdProvider loadAdFromFacade(@NonNull AdResponse adResponse) {
        AdsFacade activityManager = App.adsFacade();
        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = null;
        if (weakReference != null) {
            // The activity is null when none was given or it has been collected; the facade
            // receives null in that case.
            activity = weakReference.get();
        }

        activityManager.getClass();
        return activityManager.createProvider(adResponse.deliveries, adResponse.accessId, activity);
    }

    /**
     * Checks run in order and the first failing one rejects the ad: excluded formats and markers,
     * banner limits, fullscreen, expandable placements, the small-slot limit, video limits, and
     * finally the ADX template rules or the fallback-ad rule.
     */
    public boolean isAdAllowed(@NonNull AdInstance2 adInstance2) {
        int smallSlotOnly;
        AdFormat adFormat = adInstance2.format;
        boolean allowed = true;
        if (adFormat.excluded) {
            return false;
        }
        if (adInstance2 instanceof AdInstance2Marker) {
            return false;
        }
        AdUnit adConfig = this.config;
        AdPlacementType adPlacement = adConfig.placement;
        if (adFormat.isBanner()) {
            if (!this.allowsNonArticleAds) {
                return false;
            }
            // In the top-news carousel only a BANNER_INLINE_MEDIUM BannerAd fits. Its width must
            // equal the card width in dp and its height must not exceed the card height in dp.
            // Example: card 1080 px wide and 750 px high at density 3 needs width exactly 360 and
            // height at most 250.
            if (adPlacement == AdPlacementType.TOP_NEWS_CAROUSEL) {
                float density = DimenUtil.getDensity();
                adFormat.getClass();
                if (!adFormat.equals(AdFormat.BANNER_SMALL)) {
                    if (!adFormat.equals(AdFormat.BANNER_INLINE_SMALL)) {
                        if (!adFormat.equals(AdFormat.BANNER_INLINE_MEDIUM) || !(adInstance2 instanceof BannerAd)) {
                            return false;
                        }
                        AdSize adSize = ((BannerAd) adInstance2).adView.getAdSize();
                        if (adSize == null || adSize.getWidth() != ((int) (((float) Math.round(TopNewsCarouselCard.getCardWidth())) / density)) || adSize.getHeight() > ((int) (TopNewsCarouselCard.computeCardHeight() / density))) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
        if (!this.allowsFullscreen) {
            if (adFormat.equals(AdFormat.FULLSCREEN_NATIVE)) {
                return false;
            }
        }
        boolean expandable = adPlacement.isExpandable();
        String adPlacementId = adInstance2.placementId;
        String configPlacementId = adConfig.placementId;
        EnumSet enumSet = sNativeExpandableTypes;
        AdNetwork adNetwork = adInstance2.network;
        // Expandable placements accept only ADX native ads of the expandable template whose
        // placement id equals the config's.
        if (expandable) {
            if (!adPlacementId.equals(configPlacementId)) {
                return false;
            }
            if (adNetwork != AdNetwork.ADX || !(adInstance2 instanceof AdxAd)) {
                return false;
            }
            NativeAd2 adTypeInfo = ((AdxAd) adInstance2).nativeAd;
            if (adTypeInfo == null || !enumSet.contains(adTypeInfo.format)) {
                return false;
            }
        }
        TextSize smallSize = TextSize.SMALL;
        AdPlacementType configPlacement = adConfig.placement;
        // smallSlotOnly is 1 when the style is SMALL, the placement is not expandable, and one of
        // these holds: the placement is a bottom one, the network is ADX, or the placement is a
        // top one and the ad's placement id or placement differs from the config's.
        if (adConfig.style != smallSize || adPlacement.isExpandable() || (!sBottomPlacements.contains(adPlacement) && adNetwork != AdNetwork.ADX && ((adPlacementId.equals(configPlacementId) && adInstance2.placement == configPlacement) || !sTopPlacements.contains(adPlacement)))) {
            smallSlotOnly = 0;
        } else {
            smallSlotOnly = 1;
        }
        // In a small-only slot, BANNER_SMALL, BANNER_INLINE_SMALL and non-banner, non-placeholder
        // formats pass.
        if (smallSlotOnly != 0) {
            adFormat.getClass();
            if (!adFormat.equals(AdFormat.BANNER_SMALL)) {
                if (!adFormat.equals(AdFormat.BANNER_INLINE_SMALL) && (adFormat.isBanner() || (adInstance2 instanceof AdPlaceholder))) {
                    return false;
                }
            }
        }
        // When standard ads are off, video content passes only for a SMALL, non-fullscreen slot
        // served by MAX through a named mediation adapter that is neither of the two Google
        // adapters.
        if (!this.allowsStandardAds && (adInstance2 instanceof VideoAdInstance)) {
            VideoAdInstance videoAdInstance = (VideoAdInstance) adInstance2;

            if (videoAdInstance.hasVideoContent()) {
                if (!(adConfig.style == smallSize && !adPlacement.isFullscreen && adNetwork == AdNetwork.MAX && (adInstance2.getMediationAdapterClassName() != null))) {
                    return false;
                }
                String adapterClassName = adInstance2.getMediationAdapterClassName();
                if (adapterClassName != null && (adapterClassName.equals(GoogleMediationAdapter.class.getName()) || adapterClassName.equals(GoogleAdManagerMediationAdapter.class.getName()))) {
                    return false;
                }
            }
        }
        if (adNetwork != AdNetwork.ADX) {
            return true;
        }
        // ADX ads without native data skip the template checks and are allowed.
        if (adInstance2 instanceof AdxAd) {
            NativeAd2 nativeAd = ((AdxAd) adInstance2).nativeAd;
            if (nativeAd != null) {
                AdCreativeType adTemplate = nativeAd.format;
                if (!this.isFeedSource && sSurveyTypes.contains(adTemplate)) {
                    return false;
                }
                if (!this.allowsNonArticleAds && sSmallBannerTypes.contains(adTemplate)) {
                    return false;
                }
                if (smallSlotOnly != 0 && !sBigCardTypes.contains(adTemplate)) {
                    return false;
                }
                if (!this.allowsRelatedTop && adTemplate.isLargeFormat()) {
                    return false;
                }
                if (adInstance2.placement.isExpandable() && enumSet.contains(adTemplate) && (!adPlacement.isExpandable() || !adPlacementId.equals(configPlacementId))) {
                    return false;
                }
                // The carousel accepts only the BIG_CARD template from ADX native ads.
                if (adPlacement != AdPlacementType.TOP_NEWS_CAROUSEL || adTemplate == AdCreativeType.BIG_CARD) {
                    allowed = true;
                } else {
                    return false;
                }
            }
            if (nativeAd != null && AdxAd.UNSUPPORTED_TEMPLATES.contains(nativeAd.format)) {
                return false;
            }
            return allowed;
        } else if (!(adInstance2 instanceof AdFallbackAd)) {
            return true;
        } else {
            // A fallback ad is only allowed for its own slot and when no fallback entry is registered yet
            if (adInstance2.placementId.equals(configPlacementId) && adInstance2.placement == configPlacement) {
                AdsFacade facade = App.adsFacade();
                AdUnit fallbackConfig = facade.getConfigLoader().getConfig().fallbackPoolAd;
                if (fallbackConfig == null || !facade.listenerRegistry.listeners.containsKey(new ListenerKey(adInstance2.network, adInstance2.format, fallbackConfig.placementId))) {
                    return true;
                }
            }
            return false;
        }
    }

    @Nullable
    public final AdInstance2 takeCachedAd(@Nullable AdRequestTarget adRequestTarget) {
        AdInstance2 adInstance2 = null;
        // Returns null at once when the shared state is disabled. Then no registry entry is
        // scanned or pruned and the refresh task is not touched.
        AdRequestState state = AdRequestState.of(this);
        if (!state.enabled) {
            return null;
        }
        AdListenerRegistry listenerRegistry = App.adsFacade().listenerRegistry;
        AdUnit adConfig = this.config;
        AdPlacementType adPlacement = adConfig.placement;
        String placementId = adConfig.placementId;

        WeakReference<Activity> weakReference = this.activityRef;
        Activity activity = weakReference != null ? weakReference.get() : null;
        AdFilterPredicate adFilterPredicate = state.adFilter;
        boolean allowAnyPid = state.allowAnyPid;
        HashMap listeners = listenerRegistry.listeners;
        Iterator iterator = listeners.entrySet().iterator();
        int i = 0;
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ListenerKey listenerKey = (ListenerKey) entry.getKey();
            Set set = adConfig.fallbackProviderBlacklist;

            boolean matchesConfig;
            // A key whose source is in the fallback blacklist, or whose format is in
            // blockedFormats, is not skipped. Its ads must instead pass the shared adFilter
            // predicate.
            if (set != null && set.contains(listenerKey.source)) {
                matchesConfig = true;
            } else {
                Set blockedFormats = adConfig.blockedFormats;
                if (blockedFormats != null && blockedFormats.contains(listenerKey.format)) {
                    matchesConfig = true;
                } else {
                    matchesConfig = false;
                }
            }
            boolean needsFilter = matchesConfig;
            List list = (List) entry.getValue();
            Iterator adIterator = list.iterator();
            while (adIterator.hasNext()) {
                AdInstance2 candidate = (AdInstance2) adIterator.next();
                // Expired ads are removed and destroyed during the scan, whether or not they would
                // have matched.
                if (candidate.isExpired()) {
                    adIterator.remove();
                    candidate.destroy();
                } else {
                    AdMetadata adMetadata = candidate.metadata;
                    if (adMetadata != null && ((!needsFilter || adFilterPredicate.test(candidate)) && AdListenerRegistry.canShowInActivity(candidate, activity))) {
                        String adPid = candidate.placementId;
                        // matchRequired ties an ad to its own slot: both the placement id and the
                        // placement must equal the config's.
                        if (!adMetadata.matchRequired || (adPid.equals(placementId) && candidate.placement == adPlacement)) {
                            // Unless allowAnyPid is set, the placement id must match. The target
                            // then has the final say, and a negative priority rejects the ad.
                            if ((allowAnyPid || adPid.equals(placementId)) && adRequestTarget.accepts(candidate)) {
                                int priority = adRequestTarget.getPriority(candidate);
                                if (priority >= 0) {
                                    // Keep the current pick unless the candidate has a higher priority, or an equal one and an older sequence
                                    if (adInstance2 != null && priority <= i) {
                                        // Example: candidates with priority and sequence (2,5),
                                        // (2,3) and (1,1) leave (2,3) picked.
                                        if (priority != i || candidate.sequence >= adInstance2.sequence) {
                                            continue;
                                        }
                                    }
                                    i = priority;
                                    adInstance2 = candidate;
                                }
                            }
                        }
                    }
                }
            }
            // Keys whose lists were emptied by pruning are dropped, so the registry holds no empty
            // lists.
            if (list.isEmpty()) {
                iterator.remove();
            }
        }
        if (adInstance2 != null) {
            // The picked ad is removed under its own key, and the key is dropped if nothing is
            // left, so no other request can take the same ad.
            ListenerKey pickedKey = new ListenerKey(adInstance2);
            HashMap listenersMap = listenerRegistry.listeners;
            List adsForKey = (List) listenersMap.get(pickedKey);
            if (adsForKey != null) {
                adsForKey.remove(adInstance2);
                if (adsForKey.isEmpty()) {
                    listenersMap.remove(pickedKey);
                }
            }
        }
        AdsRefreshTask adsRefreshTask = listenerRegistry.refreshTask;
        // The refresh task is cancelled and posted again on the main thread after every scan,
        // whether or not an ad was found.
        ThreadUtils.cancelOnMainThread(adsRefreshTask);
        ThreadUtils.postToMainThread(adsRefreshTask);
        return adInstance2;
    }

    public final void enqueueRequest(@Nullable AdLoadListener adLoadListener, @Nullable AdRequestTarget adRequestTarget) {
        if (adLoadListener != null) {
            this.pendingCallbacks.add(new IndexedPair(adLoadListener, adRequestTarget));
        }
        if (this.requestInFlight) {
            return;
        }
        // Only the first caller while no request is pending goes past this point. Later callers
        // rely on their listener already being in pendingCallbacks.
        this.requestInFlight = true;
        AdsConfigManager adsConfigManager = App.adsFacade().configManager;
        AdRequestCallback adRequestCallback = new AdRequestCallback(this);
        Object pendingCallback = adRequestCallback;

        AdsConfigManager.PidConfigCache pidConfigCache = adsConfigManager.pidCache;
        pidConfigCache.getClass();
        AdUnit adConfig = this.config;
        AdRequestKey adRequestKey = new AdRequestKey(adConfig);
        String slot = this.adSlot;
        String extraValue = this.extra;

        // Both slot and extra null gives a null pair, so keys without them compare equal.
        IndexedPair slotPair = slot == null && extraValue == null ? null : new IndexedPair(slot, extraValue);
        AdsConfigManager.PidKey pidMap = new AdsConfigManager.PidKey(adRequestKey, slotPair);
        AdResponse pidConfig = pidConfigCache.getPidConfig(pidMap);

        // A cached config is delivered right away unless it only names networks of other backends
        cachedConfig:
        if (pidConfig != null) {
            HashSet failedPids = pidConfigCache.failedPids;
            // For a placement id in failedPids, the cached config is always delivered, whatever
            // networks it names.
            if (!failedPids.contains(adConfig.placementId)) {
                MediationProvider defaultBackend = MediationProvider.current();
                Iterable deliveries = pidConfig.deliveries;
                boolean hasDefaultNetwork = false;
                if (deliveries != null) {
                    Iterator iterator = deliveries.iterator();
                    while (iterator.hasNext()) {
                        if (((AdResponse.AdProvider) iterator.next()).source == defaultBackend.network) {
                            hasDefaultNetwork = true;
                            break;
                        }
                    }
                }
                if (!hasDefaultNetwork) {
                    EnumSet otherNetworks = EnumSet.noneOf(AdNetwork.class);
                    for (MediationProvider backend : MediationProvider.values()) {
                        if (backend != defaultBackend) {
                            otherNetworks.add(backend.network);
                            if (backend.supportsAps()) {
                                otherNetworks.add(AdNetwork.APS);
                            }
                        }
                    }
                    // Deliveries of null, or deliveries that name only other backends' networks,
                    // leave the cached config undelivered and fall through to a network request.
                    if (deliveries == null) {
                        break cachedConfig;
                    }
                    boolean hasUnlistedNetwork = false;
                    Iterator deliveryIterator = deliveries.iterator();
                    while (deliveryIterator.hasNext()) {
                        if (!otherNetworks.contains(((AdResponse.AdProvider) deliveryIterator.next()).source)) {
                            hasUnlistedNetwork = true;
                            break;
                        }
                    }
                    if (!hasUnlistedNetwork) {
                        break cachedConfig;
                    }
                }
            }
            adRequestCallback.onResult(pidConfig);
            // For a failed placement id, a still-fresh cached config ends the call here with no
            // new request. The condition reduces to the current elapsed time being before start
            // plus cacheDuration. Example: start 10,000 and duration 60,000 stay fresh until
            // 70,000 ms.
            if (failedPids.contains(adConfig.placementId)) {
                long cacheDuration = pidConfig.cacheDurationMillis;
                if (cacheDuration > 0L) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long start = pidConfig.startElapsedMillis;
                    if (elapsedRealtime < start + cacheDuration && (cacheDuration > 0L && SystemClock.elapsedRealtime() < cacheDuration + start
                            || SystemClock.elapsedRealtime() <= start + AdResponse.CACHE_EXPIRY_MILLIS)) {
                        return;
                    }
                }
            }
            // The cached result was already delivered, so a no-op is registered and the refreshed
            // response does not reach this controller a second time.
            pendingCallback = null;
        }
        // slotKey is null when both slot and extra are null, matching the null pair used for
        // pidMap.
        String slotKey = slot == null && extraValue == null ? null : StringJoiner2.concat3(slot, ",", extraValue);
        String placementId = adConfig.placementId;
        AdsConfigManager.PidConfigCache.StringPair stringPair = new AdsConfigManager.PidConfigCache.StringPair(placementId, slotKey);
        HashMap pidCallbacks = pidConfigCache.pidCallbacks;
        Map map = (Map) pidCallbacks.get(stringPair);
        boolean hasPending = map != null;
        // Callbacks are grouped by placement id and slot key, then by PidKey. Only the caller that
        // creates the group starts the request; later callers just add a callback to the group.
        if (map == null) {
            map = new HashMap();
            pidCallbacks.put(stringPair, map);
        }
        List list = (List) map.get(pidMap);
        if (list == null) {
            list = new ArrayList();
            map.put(pidMap, list);
        }
        list.add(pendingCallback == null ? Consumer2.NO_OP : pendingCallback);
        if (!hasPending) {
            PidCallback requestListener = new PidCallback(pidConfigCache, stringPair);
            // These two placement ids post their result on the main thread without a network
            // request, passing an empty string for "204" and null for "404".
            if ("204".equals(placementId) || "404".equals(placementId)) {
                String emptyResponse = null;
                if ("204".equals(placementId)) {
                    emptyResponse = "";
                }
                ThreadUtils.postToMainThread(new AdCallbackRunnable(requestListener, emptyResponse));
                return;
            }
            AdRequestExecutor.execute(new AdRequestParams(slot, placementId, extraValue), requestListener, true);
        }
    }

    
}
