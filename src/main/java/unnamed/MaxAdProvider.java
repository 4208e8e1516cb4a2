/*
 * Loads AppLovin MAX ads for one ad unit and format and hands each loaded ad to the AdAdapterBase
 * request machinery. createRequest checks initAllowed and the mediation setting, then picks a
 * request class by format ordinal. Every request constructor calls initSdk. start counts cached
 * ads and other active requests for the unit against a per-unit limit, then loads at once or once
 * initGate is ready. Each loadAd builds the SDK object, attaches a listener that turns callbacks
 * into deliverAd or failWithCode, and registers it with setSdkListener. seenAds, adCounter,
 * sdkInitialized and mutedState are static and shared by every instance.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.ads.AdInstance2;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.FullscreenAd;
import com.opera.android.utilities.StringUtils;

import j$.util.Objects;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public final class MaxAdProvider extends AdAdapterBase {

    /**
     * Static gate shared by all providers: start calls loadAd directly when ready is set and
     * otherwise queues it with runWhenReady; initSdk also reads it to decide whether to run
     * syncMute.
     */
    @NonNull
    public static final DeferredRunner initGate = new DeferredRunner();

    /**
     * While false, isAvailable returns false and createRequest fails every request.
     */
    public static boolean initAllowed;
    /**
     * Set at the start of the first initSdk call on a MAX setup, before the SDK finishes
     * initializing, so later calls skip the setup block; while MAX is not the mediation provider
     * it stays false and start fails every request.
     */
    public static boolean sdkInitialized;

    /**
     * Last mute value taken from the scroller config, null until one is read; syncMute compares
     * against it so setMuted is only sent on a change.
     */
    @Nullable public static Boolean mutedState;

    @NonNull public final AdRequestTracker adConfig;

    /**
     * Static rank counter: each delivered banner or native ad pre-increments it, so across all
     * providers the first such ad gets rank 1 and the next 2.
     */
    public static int adCounter;

    public MaxAdProvider(@NonNull Context context, @NonNull AdFormat format,
                  @NonNull String unitId, @Nullable AdConfigLoader.AdUnit adPlacementConfig,
                  @NonNull AdResponse adRuntimeConfig,
                  @NonNull AdRequestTracker adConfig, boolean enabled) {
        super(context, AdNetwork.MAX, format, unitId,
                adPlacementConfig, adRuntimeConfig, enabled, null);
        this.adConfig = adConfig;
    }

    /**
     * Does nothing unless MAX is the mediation provider. The first call sets sdkInitialized,
     * builds the init configuration, applies third-party SDK settings and starts AppLovin
     * initialization; that call and every later one then run syncMute once initGate is ready.
     * Every request constructor calls this, so after the first time only the syncMute check runs.
     */
    public static void initSdk(@NonNull Context context) {
        if (!MediationSettings.getInstance().isMax()) return;
        if (!sdkInitialized) {
            // Set before the setup steps run, so no later call repeats them, whatever the outcome
            // of those steps.
            sdkInitialized = true;
            MediationSettings.setProvider(MediationProvider.current());
            // The application context keeps the SDK from holding on to the caller's activity.
            Context appContext = context.getApplicationContext();
            AppLovinSdk sdk = AppLovinSdk.getInstance(appContext);
            AppLovinSdkInitializationConfiguration sdkInitConfig = AppLovinSdkInitializationConfiguration
                    .builder("YOUR_APPLOVIN_SDK_KEY", appContext)
                    .setMediationProvider(MediationSettings.getInstance().mediationProvider)
                    .build();
            // Stops Google Mobile Ads from initializing its mediation adapters on its own.
            MobileAds.disableMediationAdapterInitialization(App.appContext);
            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
            MintegralSdkHelper.applyPackageName(appContext);
            Base64Alphabet.init(appContext);
            // Turn off the ad verification debugger
            sdk.getSettings().setCreativeDebuggerEnabled(false);
            // Initialization finishes asynchronously; SdkInitListener receives the result together
            // with the SDK and the application context.
            sdk.initialize(sdkInitConfig, new SdkInitListener(sdk, appContext));
        }
        if (sdkInitialized && initGate.ready) {
            // once initialized, apply the runtime configurable attributes
            syncMute(context);
        }
    }

    // Applies the runtime ad settings, including the AppLovin mute state.
    public static void syncMute(@NonNull Context context) {
        // Provider settings and the mute state are applied between AdQueueHelper.start and
        // AdQueueHelper.flush.
        AdQueueHelper.start(MediationProvider.current());
        MediationSettings.applyProvider(MediationProvider.current());
        // With no scroller config in the current ad config, the mute state is left as it is.
        AdConfigLoader.ScrollerConfig scrollerConfig = App.adsFacade().getConfigLoader().getConfig().scrollerConfig;
        if (scrollerConfig != null) {
            Boolean muteStateTarget = scrollerConfig.applovinMuteAudio;
            // Example: cached true and target false sets mutedState to false and sends
            // setMuted(false); cached true and target null sets mutedState to null with no SDK
            // call, so the SDK keeps its last mute setting until a non-null target arrives.
            if (!Objects.equals(muteStateTarget, mutedState)) {
                mutedState = muteStateTarget;
                if (mutedState != null) {
                    AppLovinSdk sdk = AppLovinSdk.getInstance(context);
                    sdk.getSettings().setMuted(mutedState);
                }
            }
        }
        AdQueueHelper.flush();
    }

    @Override
    public final boolean isAvailable() {
        // Both MAX as the resolved provider and initAllowed are needed; if either is false, the
        // provider is hidden.
        if (!MediationSettings.getInstance().isMax()) return false;
        return initAllowed;
    }

    @Override
    @NonNull
    public final TimeoutAdCallback createTimeoutCallback(@NonNull final AdProvider.AdLoadListener fetchListener,
                                                 @Nullable final AdProvider.AdSelectionContext context) {
        return TimeoutAdCallback.wrap(fetchListener, context, 20, this);
    }

    @Override
    @Nullable
    public final AdAdapterBase.AdLoadRequest createRequest(@NonNull AdProvider.AdLoadListener baseListener, @NonNull AdRequestKey requestKey) {
        // Each guard reports the failure through the listener and returns null, so no request
        // object exists and start never runs.
        if (!initAllowed) {
            baseListener.onFailed(createError("Not allowed to init MAX SDK"));
            return null;
        }
        if (!MediationSettings.getInstance().isMax()) {
            baseListener.onFailed(createError("Resolved ad mediation provider is not MAX"));
            return null;
        }
        // Cases are AdFormat ordinals
        switch (format.ordinal()) {
            // Ordinal 0 gets a native request, 6 interstitial, 2 and 3 banner (full-width and
            // MREC, split again in BannerAdRequest.loadAd), 7 rewarded and 8 app open; any other
            // ordinal reaches the failure below.
            case 0:
                return new NativeAdRequest(baseListener, requestKey);
            case 6:
                return new InterstitialAdRequest(baseListener, requestKey);
            case 2:
            case 3:
                return new BannerAdRequest(baseListener, requestKey);
            case 7:
                return new RewardedAdRequest(baseListener, requestKey);
            case 8:
                return new AppOpenAdRequest(baseListener, requestKey);
        }
        baseListener.onFailed(createError("ad format not supported"));
        return null;
    }

    /**
     * One load attempt. The constructor starts SDK initialization. start enforces the per-unit
     * instance limit and waits for initGate.
     */
    public abstract class BaseAdRequest extends AdAdapterBase.AdLoadRequest {

        /**
         * Static, so duplicates are caught across all requests and provider instances;
         * rejectDuplicate adds entries and this class never removes them, so an object seen once
         * fails every later time.
         */
        @NonNull
        public static final Set<Object> seenAds = CollectionUtils2.emptySet();

        /**
         * Per-unit limit on cached ads plus active requests: 3 when the format ordinal is 0
         * (native), 1 for every other format.
         */
        public final int maxAds;

        public BaseAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            // Request type 1, used by native, banner and app-open requests.
            super(listener, 1, requestKey);
            maxAds = Math.max(1, MaxAdProvider.this.format.ordinal() != 0 ? 1 : 3);
            // SDK setup starts as soon as the request is built; start fails the request later if
            // sdkInitialized is still false.
            initSdk(MaxAdProvider.this.context);
        }

        // Variant that passes request type 2 to the base request.
        public BaseAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey,
                             int variant) {
            // The int argument only selects this overload, which passes request type 2;
            // interstitial and rewarded requests use it.
            super(listener, 2, requestKey);
            maxAds = Math.max(1, MaxAdProvider.this.format.ordinal() != 0 ? 1 : 3);
            initSdk(MaxAdProvider.this.context);
        }

        @Override
        public final void start() {
            // In this class that happens only when initSdk returned early because MAX is not the
            // mediation provider.
            if (!sdkInitialized) {
                failWithCode(-1, "Failed to initialize MAX SDK");
                return;
            }
            // Expired ads are dropped from activeAds first, so they do not count against the
            // limit.
            for (Iterator<AdInstance2> iterator1 = activeAds.iterator(); iterator1.hasNext();) {
                if (iterator1.next().isExpired()) {
                    iterator1.remove();
                }
            }
            int ads = 0;
            for (Iterator<AdInstance2> iterator1 = activeAds.iterator(); iterator1.hasNext();) {
                AdInstance2 info = iterator1.next();
                // Counts cached ads that this request's matches accepts for their network, format
                // and placement id.
                if (matches(info.network, info.format, info.placementId)) ads++;
            }
            int requests = 0;
            for (Iterator<AdAdapterBase.AdLoadRequest> iterator = AdAdapterBase.AdLoadRequest.active.iterator(); iterator.hasNext();) {
                AdAdapterBase.AdLoadRequest request = iterator.next();
                // Counts other active requests for the same network, format and unit id, leaving
                // this one out.
                if (request != this && request.matches(network, format, unitId)) requests++;
            }
            // Example: a native unit (maxAds 3) with 1 cached ad and 1 other active request gives
            // 3 - 1 - 1 = 1, so loading goes ahead; with 2 cached ads it gives 0 and the request
            // fails with the max-instances message.
            final int remaining = maxAds - ads - requests;
            if (remaining <= 0) {
                String message = String.format(
                        Locale.US,
                        "Reached the max allowed %s ad instances per unit id: %d + %d, allowed: %d",
                        format, ads, requests, maxAds);
                if (remaining < 0) {
                    new RuntimeException(message);
                }
                failWithCode(-1, message);
                return;
            }
            // A request started before the gate is ready queues loadAd and runs it later.
            if (initGate.ready) {
                loadAd();
            } else {
                initGate.runWhenReady(this::loadAd);
            }
        }

        public abstract void loadAd();

        /**
         * @return true if the given object has been seen; otherwise false.
         */
        public final boolean rejectDuplicate(@NonNull Object object) {
            // Set.add returns false for an object already present, which fails the request with
            // code -1; callers then only release their SDK object.
            if (!seenAds.add(object)) {
                failWithCode(-1, "Load an ad ever seen before");
                return true;
            }
            return false;
        }

        public final void failWithCode(int code, @Nullable String message) {
            // Codes -1009, -1001 and -1000 set stopAll, 204 sets noFill, any other code neither.
            // Example: failWithCode(204, "No fill") calls fail("204: No fill", true, false); a
            // null message shows as "null".
            boolean stopAll = code == -1009 || code == -1001 || code == -1000;
            boolean noFill = code == 204;
            fail(code + ": " + message, noFill, stopAll);
        }
    }

    public final class BannerAdRequest extends BaseAdRequest {

        public BannerAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            super(listener, requestKey);
        }

        @Override
        public final void loadAd() {
            final AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, true);
            MaxAdView adView;
            switch (format.ordinal()) {
                case 2:
                    int width = FrameLayout.LayoutParams.MATCH_PARENT;
                    // Ordinal 2 is a full-width banner 50 dp tall, or 90 dp when AppLovin reports
                    // a tablet.
                    int height = (int) DimenUtil.dpToPx(AppLovinSdkUtils.isTablet(context) ? 90 : 50);
                    adView = new MaxAdView(unitId, context);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    break;
                case 3:
                    // Ordinal 3 uses the MREC format at a fixed 300 by 250 dp.
                    width = (int) DimenUtil.dpToPx(300);
                    height = (int) DimenUtil.dpToPx(250);
                    adView = new MaxAdView(unitId, MaxAdFormat.MREC, context);
                    adView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                    break;
                default:
                    // Not reached through createRequest, which only builds banner requests for
                    // ordinals 2 and 3.
                    failWithCode(-1, "Unknown format for MAX banner ad");
                    return;
            }
            adView.setBackgroundColor(ContextColors.getColor(context, ColorResources2.ad_default_background));

            // One listener per load; handled makes the first load or failure final, so later
            // callbacks from the same view never deliver or fail the request again.
            class BannerAdapter implements MaxAdViewAdListener, AdAdapterBase.SdkListener {
                @Nullable MaxBannerAd bannerAd;
                boolean handled;

                @Override
                public void onAdLoaded(final MaxAd ad) {
                    // A later load on this view goes to the delivered banner's expiry tracker with
                    // the tracker's current ad and the new one; if the first load was a rejected
                    // duplicate, bannerAd is null and the call is dropped.
                    if (handled) {
                        if (bannerAd != null) {
                            bannerAd.expiryTracker.onExpiredAdReloaded(bannerAd.expiryTracker.ad, ad);
                        }
                        return;
                    }
                    handled = true;

                    // On a duplicate the request has already failed inside rejectDuplicate, and
                    // the view is destroyed because no ad will use it.
                    if (rejectDuplicate(ad)) {
                        adView.destroy();
                    } else {
                        AdAdapterBase provider = MaxAdProvider.this;
                        AdFormat format = provider.format;
                        int placementRank = ++adCounter;
                        AdNetwork network = AdNetwork.MAX;
                        bannerAd = new MaxBannerAd(adView, ad, network, format,
                                provider.unitId, placementRank, flags,
                                provider.enabled, requestKey.id, requestKey.placement);
                        // bannerAd is kept so later loads on this view can reach its expiry
                        // tracker.
                        deliverAd(bannerAd);
                    }
                }

                @Override
                public void onAdLoadFailed(final String unitId, final MaxError error) {
                    // Ignored after the first outcome, so a failed later load does not destroy a
                    // view already delivered.
                    if (handled) return;
                    handled = true;

                    adView.destroy();
                    failWithCode(error.getCode(), error.getMessage());
                }

                @Override
                public void onAdDisplayed(final MaxAd ad) {
                    AdViewHolder vh = flags.holder;
                    // Impressions are counted on the holder the flags are bound to; only the first
                    // dispatches a SettingsHolder event, and nothing happens while no holder is
                    // set.
                    if (vh != null && ++vh.impressions == 1) {
                        EventDispatcher2.dispatch(new SettingsHolder(vh.network));
                    }
                }

                @Override
                public void onAdCollapsed(final MaxAd ad) {
                }

                @Override
                public void onAdExpanded(final MaxAd ad) {
                }

                @Override
                public void onAdClicked(final MaxAd ad) {
                    flags.handleInteraction();
                }

                @Override
                public void onAdHidden(final MaxAd ad) {
                }

                @Override
                public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                }
            }
            final BannerAdapter listener = new BannerAdapter();

            adView.setListener(listener);
            // The listener is set on the view and registered with setSdkListener before loadAd; if
            // either call throws, the view is destroyed and the request fails with code -1.
            try {
                setSdkListener(listener);
                adView.loadAd();
            } catch (RuntimeException e) {
                adView.destroy();
                failWithCode(-1, "MaxAdView.loadAd() throws exception");
            }
        }
    }

    public final class NativeAdRequest extends BaseAdRequest {

        public NativeAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            super(listener, requestKey);
        }

        @Override
        public final void loadAd() {
            final AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(false, true);

            final MaxNativeAdLoader loader = new MaxNativeAdLoader(unitId, context);

            // Local class joining MaxNativeAdListener and SdkListener, so the anonymous listener
            // below can go to both setNativeAdListener and setSdkListener.
            class NativeAdListener extends MaxNativeAdListener implements AdAdapterBase.SdkListener {
            }
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView,
                                             final MaxAd ad) {
                    // Unlike the banner listener there is no handled flag; each load callback is
                    // checked against seenAds on its own.
                    if (rejectDuplicate(ad)) {
                        loader.destroy();
                        return;
                    }
                    AdAdapterBase provider = MaxAdProvider.this;
                    String unitId = provider.unitId;
                    int placementRank = ++adCounter;
                    MaxNativeAd nativeAd = ad.getNativeAd();
                    // Fields are read null-safely: title, description and advertiser become
                    // non-null strings via StringUtils.nonNull, while thumbUrl, cta and rating
                    // stay null when missing.
                    String title = StringUtils.nonNull(nativeAd == null ? null : nativeAd.getTitle());
                    String description = StringUtils.nonNull(nativeAd == null ? null : nativeAd.getBody());
                    MaxNativeAd.MaxNativeAdImage mainImage = nativeAd == null ? null : nativeAd.getMainImage();
                    Uri imageUri = mainImage == null ? null : mainImage.getUri();
                    String thumbUrl = imageUri == null ? null : imageUri.toString();
                    String advertiser = StringUtils.nonNull(nativeAd == null ? null : nativeAd.getAdvertiser());
                    String cta = nativeAd == null ? null : nativeAd.getCallToAction();
                    Double rating = nativeAd == null ? null : nativeAd.getStarRating();

                    deliverAd(new MaxNativeAdInstance(loader, ad, title, description, thumbUrl, advertiser,
                            unitId, cta, placementRank, AdNetwork.MAX, provider.format, flags,
                            provider.enabled, requestKey.id, requestKey.placement, rating));
                }

                @Override
                public void onNativeAdLoadFailed(final String unitId, final MaxError error) {
                    // The loader is destroyed before the failure is reported, since no ad will use
                    // it.
                    loader.destroy();
                    failWithCode(error.getCode(), error.getMessage());
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    flags.handleInteraction();
                }

                @Override
                public void onNativeAdExpired(@NonNull MaxAd ad) {
                    MaxNativeAd nativeAd = ad.getNativeAd();
                    // Marks the native ad expired once; an ad already expired is left alone.
                    if (nativeAd != null && !nativeAd.isExpired()) {
                        nativeAd.setExpired();
                    }
                }
            };

            loader.setNativeAdListener(listener);
            // Same order as banners: register, then load, and destroy the loader if either throws.
            try {
                setSdkListener(listener);
                loader.loadAd();
            } catch (RuntimeException e) {
                loader.destroy();
                failWithCode(-1, "MaxNativeAdLoader.load() throws exception");
            }
        }
    }

    public final class InterstitialAdRequest extends BaseAdRequest {
        public InterstitialAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            // Uses the type-2 constructor; the 0 only selects that overload.
            super(listener, requestKey, 0);
        }

        @Override
        public final void loadAd() {
            final AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, false);
            final MaxInterstitialAd ad;
            // The constructor is guarded too, so an SDK exception fails the request with code -1
            // instead of leaving loadAd.
            try {
                ad = new MaxInterstitialAd(unitId, context);
            } catch (RuntimeException e) {
                failWithCode(-1, "MaxInterstitialAd() throws exception");
                return;
            }

            // The converter builds the FullscreenAd from the loaded MaxAd; ad::destroy is the
            // cleanup the adapter runs on a duplicate or a load failure.
            final AdListenerAdapter listener = new AdListenerAdapter<>(
                    this,
                    new InterstitialConverter(this, ad, flags), ad::destroy);
            ad.setListener(listener);
            try {
                setSdkListener(listener);
                ad.loadAd();
            } catch (RuntimeException e) {
                ad.destroy();
                failWithCode(-1, "MaxInterstitialAd.loadAd() throws exception");
            }
        }
    }

    /**
     * Shared MaxAdListener for full-screen formats: converts and delivers the loaded MaxAd, then
     * forwards display, click and dismiss callbacks to the delivered ad.
     */
    public static class AdListenerAdapter<T extends FullscreenAd> implements MaxAdListener, AdAdapterBase.SdkListener {

        /**
         * Null until a non-duplicate load is converted; display, click and dismiss callbacks do
         * nothing while it is null.
         */
        @Nullable public T ad;

        @NonNull public final BaseAdRequest request;
        @NonNull public final AdConverter<MaxAd, T> converter;
        /**
         * Cleanup run on a rejected duplicate or a load failure, never on a successful load.
         */
        @NonNull public final Runnable onLoaded;

        public AdListenerAdapter(@NonNull BaseAdRequest request, @NonNull AdConverter<MaxAd, T> converter,
                          @NonNull Runnable onLoaded) {
            this.request = request;
            this.converter = converter;
            this.onLoaded = onLoaded;
        }

        @Override
        public final void onAdLoaded(final MaxAd rawAd) {
            if (request.rejectDuplicate(rawAd)) {
                // The request has already failed in rejectDuplicate; this only releases the SDK
                // object.
                onLoaded.run();
                return;
            }
            ad = converter.apply(rawAd);
            request.deliverAd(ad);
        }

        @Override
        public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
            // Cleanup runs before the failure is reported.
            onLoaded.run();
            request.failWithCode(error.getCode(), error.getMessage());
        }

        @Override
        public final void onAdDisplayed(final MaxAd ad) {
            T a = this.ad;
            if (a != null) {
                // Placement id and type come from adInfo when it is set, otherwise from the ad's
                // own fields; clicks use the same choice.
                String placementId = a.adInfo != null ? a.adInfo.placementId : a.placementId;
                AdPlacementType placement = a.adInfo != null ? a.adInfo.placement : a.placement;
                a.config.notifyAdShown(a, placementId, placement);
                // Only the first impression of this ad dispatches the SettingsHolder event.
                if (++a.impressions == 1) {
                    EventDispatcher2.dispatch(new SettingsHolder(a.network));
                }
            }
        }

        @Override
        public final void onAdHidden(final MaxAd ad) {
            T a = this.ad;
            if (a != null) {
                // Hiding the ad and a failed display both end in notifyDismissed.
                a.notifyDismissed();
            }
        }

        @Override
        public final void onAdClicked(final MaxAd ad) {
            T a = this.ad;
            if (a != null) {
                String placementId = a.adInfo != null ? a.adInfo.placementId : a.placementId;
                AdPlacementType placement = a.adInfo != null ? a.adInfo.placement : a.placement;
                a.config.notifyAdClicked(a, placementId, placement);
            }
        }

        @Override
        public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            T a = this.ad;
            if (a != null) {
                a.notifyDismissed();
            }
        }
    }

    public final class RewardedAdRequest extends BaseAdRequest {
        public RewardedAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            super(listener, requestKey, 0);
        }

        @Override
        public final void loadAd() {
            final AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, false);
            final MaxRewardedAd rewardedAd;
            try {
                // getInstance is guarded like the interstitial constructor.
                rewardedAd = MaxRewardedAd.getInstance(unitId, context);
            } catch (RuntimeException e) {
                failWithCode(-1, "MaxRewardedAd.getInstance() throws exception");
                return;
            }
            // The MaxRewardedAd object itself is checked against seenAds before loading, so a
            // request that gets an instance already seen fails without loading; the loaded MaxAd
            // is checked again in the listener.
            if (rejectDuplicate(rewardedAd)) return;

            // rewardedAd::destroy is the cleanup for duplicates and load failures, as with
            // interstitials.
            final RewardedListener listener = new RewardedListener<>(
                    this,
                    new RewardedConverter(this, rewardedAd, flags), rewardedAd::destroy);
            rewardedAd.setListener(listener);
            try {
                setSdkListener(listener);
                rewardedAd.loadAd();
            } catch (RuntimeException e) {
                rewardedAd.destroy();
                failWithCode(-1, "MaxRewardedAd.loadAd() throws exception");
            }
        }
    }

    /**
     * Adds MaxRewardedAdListener to AdListenerAdapter so a MaxRewardedAd accepts it; load,
     * display, click and dismiss handling are inherited.
     */
    public static final class RewardedListener<T extends RewardedAdBase>
            extends AdListenerAdapter<T> implements MaxRewardedAdListener {

        public RewardedListener(@NonNull BaseAdRequest request, @NonNull AdConverter<MaxAd, T> converter, @NonNull Runnable onLoaded) {
            super(request, converter, onLoaded);
        }

        @Override
        public final void onUserRewarded(final MaxAd maxAd, final MaxReward maxReward) {
        }
    }

    public final class AppOpenAdRequest extends BaseAdRequest {
        public AppOpenAdRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey requestKey) {
            // Uses the type-1 constructor, unlike interstitial and rewarded requests.
            super(listener, requestKey);
        }

        @Override
        public final void loadAd() {
            final AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, false);
            final MaxAppOpenAd ad = new MaxAppOpenAd(unitId, context);

            // Same adapter as interstitials, with an AppOpenConverter and ad::destroy as the
            // cleanup.
            final AdListenerAdapter listener = new AdListenerAdapter<>(
                    this,
                    new AppOpenConverter(this, ad, flags), ad::destroy);
            ad.setListener(listener);
            try {
                setSdkListener(listener);
                ad.loadAd();
            } catch (RuntimeException e) {
                ad.destroy();
                failWithCode(-1, "MaxAppOpenAd.loadAd() throws exception");
            }
        }
    }
}
