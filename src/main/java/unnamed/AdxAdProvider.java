/*
 * Creates and runs ad loads for the ADX network: createRequest picks a request class by ad format,
 * and each request's start() fails if initSdk never ran, loads at once when initGate is ready, or
 * queues itself on the gate until then. Each loadAd builds an SDK ad object and gives it the
 * shared requestParams and targeting, the static configKey and a rounded location. It then
 * registers a listener and loads. On success the listener wraps the SDK ad, bumps the shared
 * requestCounter, and hands the result to applyPrice, which delivers it and records its price.
 * Failures go through reportError or fail.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.EventDispatcher2;
import com.opera.android.EntityDeletionAdapter;
import com.opera.android.ads.AdProvider;
import com.opera.android.ads.AdViewHolder;
import com.opera.android.ads.AdsFacade;
import com.opera.android.ads.ArticlePageResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdxAdProvider extends AdAdapterBase {
    /**
     * Set only by initSdk and never cleared in this class; while it is false, start() fails every
     * request with "Adx SDK not initialized".
     */
    public static boolean initialized;
    @Nullable
    public static String configKey;
    /**
     * Bumped for every ad object built by the listeners and buildAdObject; some callers pass the
     * new value on as the ad's request id. It is a plain static int with no locking.
     */
    public static int requestCounter;
    /**
     * 15 seconds (15000 ms): how long trackUrls lets its asset image loads run before the posted
     * timeout task fires.
     */
    public static final long loadTimeoutMillis = TimeUnit.SECONDS.toMillis(15);
    @NonNull
    public static final DeferredRunner initGate = new DeferredRunner();
    @NonNull
    public static final AdxRequestParams requestParams = new AdxRequestParams();
    @NonNull
    public static final AdxTargeting targeting = new AdxTargeting();

    static {
        // Runs once, when the class is first loaded.
        var init = new StartupTask3(0);
        ThreadUtils.runOnMainThread(init);
    }

    /**
     * Only the first call schedules the SDK init task. The flag is set before the task runs, so
     * repeated calls never schedule it twice. While initGate is ready, every call rebuilds
     * AdxConfig.environment (as the SDK setup does).
     */
    public static void initSdk(Context context) {
        if (!initialized) {
            initialized = true;
            var appCtx = context.getApplicationContext();
            // Built with the application context so the init task holds no reference to the
            // caller's Context.
            var initTask = new TypedRunnable(appCtx, 0);
            // The ad SDK starts once consent is settled.
            EntityDeletionAdapter.Flags phase = EntityDeletionAdapter.consentFlags;
            // Run now if the startup phase was already reached, otherwise defer until it is
            if (EntityDeletionAdapter.isReached(phase)) {
                initTask.run();
            } else {
                EntityDeletionAdapter.schedule(initTask, phase);
            }
        }

        if (initialized) {
            if (initGate.ready) {
                AdxConfig.environment = SdkEnvironment.current();
            }
        }
    }

    /**
     * Kept only so skip-button ads can be built with it; the other formats do not read it.
     */
    @NonNull
    public final AdRequestTracker adxConfig;

    public AdxAdProvider(@NonNull Context context, @NonNull AdFormat adFormat,
                  @NonNull String placementId, @Nullable AdConfigLoader.AdUnit placementConfig,
                  @NonNull AdResponse runtimeConfig, @NonNull AdRequestTracker adxConfig,
                  boolean enabledByDefault) {
        super(context, AdNetwork.ADX, adFormat, placementId, placementConfig, runtimeConfig, enabledByDefault, null);
        this.adxConfig = adxConfig;
    }

    @Override
    public final boolean usesSdk() {
        return true;
    }

    @Nullable
    @Override
    public final AdLoadRequest createRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey key) {
        // Routing goes by the enum's position (0 native, 6 skip button, 9 inter-scroller), so
        // reordering AdFormat changes which request each format gets.
        switch (format.ordinal()) {
            case 0:
                return new AdxNativeRequest(listener, key);
            case 9: {
                AdsFacade facade = App.adsFacade();
                var cfg = facade.getConfigLoader().getConfig().scrollerConfig;
                // With no scroller config, the default inter-scroller cap config is used.
                var iscCfg = cfg == null ? AdConfigLoader.ScrollerConfig.DEFAULT_INTER_SCROLLER_CAP_CONFIG : cfg.interScrollerConfig;
                // A null result from canShow means the cap allows the ad. Any other result blocks
                // it: the listener is told of the failure first, and then null is returned.
                if (AdFrequencyCap.forType(key.placement).canShow(iscCfg, false) == null)
                    return new AdxInterScrollerRequest(listener, key);

                listener.onFailed(createError("Inter Scroller ads are blocked"));
                return null;
            }
            case 6:
                return new AdxSkipButtonRequest(listener, key);
            default:
                listener.onFailed(createError("ad format not supported"));
                return null;
        }
    }

    @NonNull
    @Override
    public final TimeoutAdCallback createTimeoutCallback(@NonNull AdProvider.AdLoadListener listener,
                                  @Nullable AdProvider.AdSelectionContext context) {
        return TimeoutAdCallback.wrap(listener, context, 20, this);
    }

    public abstract class AdxBaseRequest extends AdAdapterBase.AdLoadRequest {

        public AdxBaseRequest(AdProvider.AdLoadListener listener, AdRequestKey key) {
            // Request type 1. This constructor also calls initSdk, so the SDK is scheduled before
            // start() runs.
            super(listener, 1, key);
            initSdk(AdxAdProvider.this.context);
        }

        public AdxBaseRequest(AdProvider.AdLoadListener listener, int requestType, AdRequestKey key) {
            // Unlike the two-argument constructor, this one does not call initSdk, so subclasses
            // using it must call it themselves.
            super(listener, requestType, key);
        }

        @Nullable
        @Override
        public final ArticlePageResolver getPageResolver() {
            // Only ARTICLE_PAGE placements expose a page resolver. Every other placement gets
            // null, which makes the native load skip the article content id.
            return requestKey.placement == AdPlacementType.ARTICLE_PAGE ? super.getPageResolver() : null;
        }

        @Override
        public final void start() {
            if (!initialized) {
                fail("Adx SDK not initialized", false, false);
            } else if (initGate.ready) {
                loadAd();
            } else {
                // The request is handed to the gate so it runs once the gate becomes ready, not
                // dropped.
                initGate.runWhenReady(new DispatchRunnable2(this, 0));
            }
        }

        public abstract void loadAd();

        /**
         * The ad is delivered before its price fields are set, and a price of zero or below leaves
         * both fields untouched. Example: price 1 gives score (0+2)/4*99+1 = 50.5, so priceScore
         * 505000 and priceCents 100. Price 250 caps at score 100, giving priceScore 1000000 and
         * priceCents 25000. Price 0.005 is positive but below 0.01, so the score is 0 while
         * priceCents is (int) 0.5 = 0.
         */
        public final void applyPrice(@NonNull AdViewHolder holder, double price) {
            deliverAd(holder);
            if (!(price <= 0)) {
                // Log-scale score: 1 at a price of 0.01, 100 at a price of 100
                double score = price < 0.01 ? 0.0
                        : price >= 100.0 ? 100.0 : (Math.log10(price) + 2.0) / 4.0 * 99.0 + 1.0;
                holder.priceScore = (int) (score * 10000);
            }
            if (!(price <= 0)) holder.priceCents = (int) (price * 100);
        }

        public final void reportError(@NonNull AdError2 error, boolean isPartialLoaded) {
            // Only NO_SUITABLE_AD sets the second flag of fail; the enum name becomes the message.
            boolean hasNoSuitable = error == AdError2.NO_SUITABLE_AD;
            fail(error.name(), hasNoSuitable, isPartialLoaded);
        }
    }

    /**
     * Native ads request for party {@link AdNetwork#ADX}.
     */
    public final class AdxNativeRequest extends AdxBaseRequest {
        /**
         * True only for a high-priority request whose placement is background-loadable. Both SDK
         * callbacks clear it, and isIdle reports its inverse.
         */
        public boolean loading;

        public AdxNativeRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey key) {
            // Request type 2 uses the three-argument constructor, which skips initSdk, so it is
            // called on the next line.
            super(listener, 2, key);
            AdxAdProvider.initSdk(AdxAdProvider.this.context);

            loading = highPriority && key.placement.isBackgroundLoadable();
        }

        @Override
        public final boolean isIdle() {
            return !loading;
        }

        @Override
        public final void loadAd() {
            // One flags object is shared by the listener and the ad objects built from this load;
            // its holder is read when impressions are counted.
            AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, true);

            AdProvider.AdSelectionContext csc = this.selectionContext;
            Context ctx = outer().context;
            // The value is already in milliseconds. With no selection context the
            // timeout is 0.
            long timeout = csc != null ? csc.getTimeoutMillis() : 0L;
            var nativeAd = new NativeAd2(ctx, outer().unitId, timeout, AdxAdType.NATIVE);
            nativeAd.requestedWidth = -1;
            nativeAd.requestedRatio = -1;
            nativeAd.imageOptions = AdxImageOptions.DEFAULT;
            nativeAd.preloadAssets = true;


            var page = getPageResolver();
            if (page instanceof ArticlePageResolver.ArticlePage) {
                String contentId = ((ArticlePageResolver.ArticlePage) page).articleId;
                // A null or empty article id leaves the request's content id unset.
                if (!TextUtils.isEmpty(contentId))
                    nativeAd.request.contentId = contentId;
            }

            final class NativeAdListener implements AdxAdListener, AdAdapterBase.SdkListener {
                @Override
                public void onAdLoaded(LoadedAd ad) {
                    // Cleared before any other work so the request reports idle even if building
                    // the ad fails later.
                    loading = false;

                    NativeAd2 nad = nativeAd;
                    AdxCreateType createType = nad.createType;
                    AdAdapterBase.LoadTracker.onLoaded(AdxNativeRequest.this);
                    if (createType != null) {
                        // The cases go by CreateType's position (11, 12, 22 and 23), so reordering
                        // that enum changes how ads are built.
                        switch (createType.ordinal()) {
                            case 11: {
                                var adxAd = buildAdObject(nad, flags);
                                List<String> extraUrls = new ArrayList<>();
                                // Empty asset URLs are dropped. If both are empty, trackUrls
                                // prices the ad at once and does not wait.
                                for (String u : Arrays.asList(nad.assetUrl1, nad.assetUrl2)) {
                                    if (!TextUtils.isEmpty(u))
                                        extraUrls.add(u);
                                }
                                trackUrls(adxAd, extraUrls, nad.price);

                                List<String> gifUrls = Arrays.asList(nad.extraAssetUrl1, nad.extraAssetUrl2,
                                        nad.extraAssetUrl3, nad.extraAssetUrl4);

                                // These four URLs are only preloaded: they get no callback and are
                                // not waited on before pricing.
                                for (var url : gifUrls)
                                    if (!TextUtils.isEmpty(url))
                                        ImageLoader2.load(App.appContext, url, 0, 0, 0, -10, null, ImageLoader3.LoadSourceType.ADS, null);
                                break;
                            }
                            case 12: {
                                AdxAd adxAd = buildAdObject(nad, flags);
                                // With an image URL, pricing waits for that image through
                                // trackUrls. Without one, the ad is priced right away.
                                if (!TextUtils.isEmpty(nad.imageUrl)) {
                                    trackUrls(adxAd, Collections.singletonList(nad.imageUrl), nad.price);
                                } else {
                                    applyPrice(adxAd, nad.price);
                                }
                                break;
                            }
                            case 22:
                            case 23:
                                // Only VIDEO_INSTREAM builds a media-asset ad with a fresh counter
                                // value; other placements fall through to the default case.
                                if (requestKey.placement == AdPlacementType.VIDEO_INSTREAM) {
                                    var vast = new AdxMediaAssets(nad, outer().unitId,
                                            ++requestCounter, flags, requestKey);
                                    applyPrice(vast, nad.price);
                                    break;
                                }
                                // other placements are handled like the default case
                            default:
                                var lead = buildAdObject(nad, flags);
                                applyPrice(lead, nad.price);
                        }
                    } else {
                        nad.destroy();
                        fail("Adx CreateType is missing", false, false);
                    }
                }

                @Override
                public void onAdFailed(LoadedAd ad, AdError2 error) {
                    // The flag is captured before clearing so reportError can tell whether the
                    // failed load was a background one.
                    boolean pl = loading;
                    loading = false;
                    reportError(error, pl);
                }

                @Override
                public void onAdImpression(LoadedAd ad) {
                    AdViewHolder h = flags.holder;
                    // The pre-increment makes the event fire only on the first impression; a
                    // holder that is not yet set is skipped.
                    if (h != null && ++h.impressions == 1)
                        EventDispatcher2.dispatch(new SettingsHolder(h.network));
                }

                @Override
                public void onAdInteraction(LoadedAd ad) {
                    flags.handleInteraction();
                }
            }

            NativeAdListener listener = new NativeAdListener();
            nativeAd.listener = listener;
            nativeAd.requestParams = requestParams;
            nativeAd.setTargeting(targeting);

            // The key is set on the loader, not on this ad, right before each load, and may be
            // null.
            AdxAdLoader.setConfigKey(configKey);

            // A null location leaves the ad without coordinates.
            Location location = LocationHelper2.instance.getRoundedLocation();
            if (location != null) {
                nativeAd.setLocation(location.getLatitude(), location.getLongitude());
            }

            // The listener is registered with the base class before loading starts.
            setSdkListener(listener);

            // Background loads first look for a stored ad on the thread pool (ErrorAdapter3). Other loads run
            // on the calling thread.
            if (loading) {
                // Background loads are submitted to the thread pool, while all other loads call
                // load() directly.
                ErrorAdapter3 adapter = new ErrorAdapter3(nativeAd);
                ThreadPools2.submitTask(new ActionRunner(2, nativeAd.unitId, adapter));
            } else {
                nativeAd.load();
            }
        }

        @NonNull
        public final AdxAd buildAdObject(@NonNull NativeAd2 nativeAd, @NonNull AdViewHolder.AdLoadFlags flags) {
            AdxAdProvider outer = outer();
            ++requestCounter;
            return new AdxAd(
                    nativeAd.title == null ? "" : nativeAd.title,
                    nativeAd.description == null ? "" : nativeAd.description,
                    nativeAd.callToAction, nativeAd.imageUrl, outer.unitId,
                    nativeAd.sponsor, nativeAd, flags,
                    outer.enabled, requestKey.id, requestKey.placement
            );
        }

        /**
         * An empty list prices the ad at once. Otherwise a 15-second timeout task is posted, and
         * every image load gets the same termination flag, loaded count and error flag, plus the
         * timeout task.
         */
        public final void trackUrls(@NonNull AdxAd adxAd, @NonNull List urls, double price) {
            if (urls.isEmpty()) {
                applyPrice(adxAd, price);
                return;
            }

            var isTerminated = new AtomicBoolean();
            var onTimeout = new DispatchRunnable5(0, this, isTerminated);
            ThreadUtils.postToMainThreadDelayed(onTimeout, loadTimeoutMillis);

            var isLoaded = new AtomicInteger();
            var hasError = new AtomicBoolean();
            // High-priority requests load their assets at priority 10; all others load at 0.
            var priority = highPriority ? 10 : 0;

            for (var urlObj : urls) {
                // The list is raw, so any element that is not a String throws ClassCastException
                // here.
                String url = (String) urlObj;
                var source = ImageLoader3.LoadSourceType.ADS;

                ImageLoader2.load(App.appContext, url, 0, 0, 0, priority, null, source,
                        new AssetLoadCallback(this, isLoaded, urls, isTerminated, url, onTimeout,
                                hasError, adxAd, price));
            }
        }

        private AdxAdProvider outer() {
            return AdxAdProvider.this;
        }
    }

    public final class AdxInterScrollerRequest extends AdxBaseRequest {
        public AdxInterScrollerRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey key) {
            super(listener, key);
        }

        @Override
        public final void loadAd() {
            AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, true);

            final class InterScrollerListener implements AdxAdListener, AdAdapterBase.SdkListener {
                @Override
                public void onAdLoaded(LoadedAd ad) {
                    // An ad of any other class is destroyed and the request fails, so nothing is
                    // delivered.
                    if (ad instanceof InterScrollerAd) {
                        InterScrollerAd isc = (InterScrollerAd) ad;
                        AdxAdProvider outer = outer();
                        // The new counter value becomes the ad's request id.
                        int requestId = ++requestCounter;
                        applyPrice(new AdFallbackAd(AdNetwork.ADX, outer.unitId,
                                flags, isc, requestId, outer.enabled, requestKey.id,
                                requestKey.placement), isc.price);
                    } else {
                        ad.destroy();
                        fail("InterScrollerAd class cast error", false, false);
                    }
                }

                @Override
                public void onAdFailed(LoadedAd ad, AdError2 error) {
                    // Inter-scroller failures always report isPartialLoaded as false.
                    reportError(error, false);
                }

                @Override
                public void onAdImpression(LoadedAd ad) {
                    AdViewHolder h = flags.holder;
                    if (h != null && ++h.impressions == 1)
                        EventDispatcher2.dispatch(new SettingsHolder(h.network));
                }

                @Override
                public void onAdInteraction(LoadedAd ad) {
                    flags.handleInteraction();
                }
            }

            InterScrollerListener listener = new InterScrollerListener();
            // This ad takes its listener, params and targeting through the constructor instead of
            // fields, so they are in place before load().
            var isc = new InterScrollerAd(outer().context, outer().unitId, listener, requestParams, targeting);
            AdxAdLoader.setConfigKey(configKey);
            Location location = LocationHelper2.instance.getRoundedLocation();
            if (location != null) {
                isc.setLocation(location.getLatitude(), location.getLongitude());
            }

            setSdkListener(listener);
            isc.load();
        }

        private AdxAdProvider outer() {
            return AdxAdProvider.this;
        }
    }

    public final class AdxSkipButtonRequest extends AdxBaseRequest {

        public AdxSkipButtonRequest(@NonNull AdProvider.AdLoadListener listener, @NonNull AdRequestKey key) {
            super(listener, key);
        }

        @Override
        public final void loadAd() {
            // Unlike the native and inter-scroller loads, this one passes false as the second
            // flag.
            AdViewHolder.AdLoadFlags flags = new AdViewHolder.AdLoadFlags(true, false);

            var skipAd = new AdxSkippableSdkAd(outer().context, outer().unitId);

            final class SkipAdListener implements AdxSkipAdListener, AdAdapterBase.SdkListener {
                @Override
                public void onAdFailed(@NonNull AdError2 error) {
                    reportError(error, false);
                }

                @Override
                public void onAdLoaded() {
                    AdxAdProvider outer = outer();
                    int requestId = ++requestCounter;
                    AdxSkippableSdkAd nad = skipAd;
                    applyPrice(new AdxSkippableAd(nad, outer.unitId, flags, requestId, outer.adxConfig,
                            outer.enabled, requestKey.id, requestKey.placement), nad.price);
                }
            }

            SkipAdListener listener = new SkipAdListener();
            skipAd.skipAdListener = listener;
            // Two listeners are set: skipAdListener receives load results for this request, and
            // listener gets a callback object wrapping the same ad.
            skipAd.listener = new AdxSkippableSdkCallback(skipAd);
            int strId = R.string.skip_button_1;
            // The skip label comes from a string resource, resolved with the provider's context.
            skipAd.options.skipText = outer().context.getString(strId);

            AdxAdLoader.setConfigKey(configKey);
            skipAd.setTargeting(targeting);
            Location location = LocationHelper2.instance.getRoundedLocation();
            if (location != null) {
                skipAd.setLocation(location.getLatitude(), location.getLongitude());
            }

            setSdkListener(listener);
            skipAd.load();
        }

        private AdxAdProvider outer() {
            return AdxAdProvider.this;
        }
    }

}
