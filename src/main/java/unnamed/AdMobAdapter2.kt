/*
 * Loads Google Mobile Ads formats for one ad unit and hands each result back through the
 * ad-provider request classes. createRequest picks a loader by format ordinal, and each loader's
 * constructor runs initSdk. start then either loads at once or parks loadOrWait in initQueue until
 * the queue is ready. Each startLoad builds an AdRequest through buildRequest before calling the
 * SDK. Successful callbacks stamp the shared loadCounter and call deliverAd with a wrapper, while
 * failures go through onFailure, which turns SDK codes into fail flags. Companion flags such as
 * sdkInitialized and adapterFound, and initQueue, are shared by every instance.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.ads.AdProvider
import com.opera.android.consent.ConsentManager
import com.opera.android.ads.AdViewHolder
import com.opera.android.ads.ArticlePageResolver
import com.opera.android.startpage.common.TopNewsCarouselCard
import com.opera.android.utilities.StringUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Adapter for the ADMOB network. adUnitConfig is handed to the interstitial, rewarded and app-open
 * wrappers, while enabled goes to every delivered ad.
 */
class AdMobAdapter2(
    context: Context,
    format: AdFormat,
    unitId: String,
    placementConfig: AdConfigLoader.AdUnit?,
    runtimeConfig: AdResponse,
    @JvmField val adUnitConfig: AdRequestTracker,
    enabled: Boolean,
) : AdAdapterBase(context, AdNetwork.ADMOB, format, unitId, placementConfig, runtimeConfig, enabled, null) {

    /**
     * Returns null after reporting a failure to the listener when ads are not allowed, when the
     * mediation provider is not AdMob, or when the format is unsupported. Any loader returned has
     * already run initSdk in its constructor.
     */
    override fun createRequest(listener: AdProvider.AdLoadListener, key: AdRequestKey): AdAdapterBase.AdLoadRequest? {
        if (!adsAllowed) {
            listener.onFailed(createError("Not allowed to init MobileAds"))
            return null
        }
        if (!MediationProvider.current().isAdMob()) {
            listener.onFailed(createError("Resolved ad mediation provider is not AdMob"))
            return null
        }
        // Ordinals 0 and 1 load native ads, 2 to 5 load banners (the same four ordinals loadBanner
        // maps to sizes), 6 loads interstitials, 7 rewarded ads and 8 app-open ads. Any other
        // ordinal fails here.
        return when (format.ordinal) {
            0, 1 -> NativeAdLoader(listener, key)
            2, 3, 4, 5 -> BannerAdLoader(listener, key)
            6 -> InterstitialAdLoader(listener, key)
            7 -> RewardedAdLoader(listener, key)
            8 -> AppOpenAdLoader(listener, key)
            else -> {
                listener.onFailed(createError("ad format not supported"))
                null
            }
        }
    }

    /**
     * Before initQueue is ready the adapter check is skipped, so a request can be allowed that
     * loadOrWait later rejects with NO_ADAPTER_FOUND. Once the queue is ready, adapterFound
     * decides.
     */
    override fun isAdAllowed(): Boolean {
        if (!MediationProvider.current().isAdMob()) {
            return false
        }
        return adsAllowed && (!initQueue.ready || adapterFound)
    }

    override fun createTimeoutCallback(listener: AdProvider.AdLoadListener, selectionContext: AdProvider.AdSelectionContext?): TimeoutAdCallback {
        // Wraps the listener with TIME_OUT_INTERVAL_S (20) as the interval and passes this adapter
        // along.
        return TimeoutAdCallback.wrap(listener, selectionContext, TIME_OUT_INTERVAL_S, this)
    }

    /**
     * Shared life cycle of every format loader: construction initializes the SDK, start gates on
     * initialization and initQueue, and subclasses supply only startLoad.
     */
    abstract inner class BaseAdLoader : AdAdapterBase.AdLoadRequest {
        /**
         * Passes 1 to the base request. The native, banner and app-open loaders use this
         * constructor.
         */
        constructor(listener: AdProvider.AdLoadListener, key: AdRequestKey) : super(listener, 1, key) {
            initSdk(this@AdMobAdapter2.context)
        }

        /**
         * The Int argument only selects this constructor, which passes 2 instead of 1. The
         * interstitial and rewarded loaders use it.
         */
        constructor(listener: AdProvider.AdLoadListener, key: AdRequestKey, dummy: Int) : super(listener, 2, key) {
            initSdk(this@AdMobAdapter2.context)
        }

        // Content mapping is only resolved for these placements.
        final override fun getPageResolver(): ArticlePageResolver? {
            // Listed placement ordinals fall through the empty branch to the base resolver. The
            // null returned for any other placement makes buildRequest skip content URLs.
            when (requestKey.placement.ordinal) {
                0, 1, 2, 3, 4, 5, 8, 10, 11, 15, 16, 19, 20 -> {
                }
                else -> return null
            }
            return super.getPageResolver()
        }

        /**
         * Fails with neither the no-fill nor the third flag set when initSdk has not run.
         * Otherwise it loads now if the queue is ready, the placement is SPLASH or the format
         * loads before init, and in every other case it defers loadOrWait to initQueue.
         */
        final override fun start() {
            if (!sdkInitialized) {
                fail("AdMob SDK not initialized", false, false)
            } else {
                val q = initQueue
                if (q.ready || requestKey.placement === AdPlacementType.SPLASH || this@AdMobAdapter2.format.loadsBeforeInit) {
                    loadOrWait()
                } else {
                    q.runWhenReady(Runnable { loadOrWait() })
                }
            }
        }

        fun loadOrWait() {
            // SPLASH and loadsBeforeInit requests may load before the queue is ready without
            // checking adapterFound. Every other path requires adapterFound. For example, a
            // request that start deferred runs here after the queue is ready, so only adapterFound
            // decides.
            if (!initQueue.ready && (requestKey.placement === AdPlacementType.SPLASH || this@AdMobAdapter2.format.loadsBeforeInit)) {
                startLoad()
            } else if (adapterFound) {
                startLoad()
            } else {
                fail(NO_ADAPTER_FOUND, false, false)
            }
        }

        /**
         * Builds a fresh AdRequest for each load. It adds network extras and, when the scroller
         * config enables content mapping, content URLs from the page resolver.
         */
        fun buildRequest(): AdRequest {
            val builder = AdRequest.Builder()
            val scroller: AdConfigLoader.ScrollerConfig? = App.adsFacade().getConfigLoader().getConfig().scrollerConfig
            if (scroller != null) {
                // The AppLovin extras bundle is added only when the scroller config sets a mute
                // value.
                val muteAudio = scroller.applovinMuteAudio
                if (muteAudio != null) {
                    builder.addNetworkExtrasBundle(
                        ApplovinAdapter::class.java,
                        AppLovinExtras.Builder().setMuteAudio(muteAudio).build()
                    )
                }
            }
            val volume: Float? = scroller?.admobAppVolume
            // A missing volume counts as muted, and so does any volume below 0.5: 0.4 gives true
            // and 0.5 gives false.
            val muted = volume == null || volume < 0.5f
            // Hands the builder and the muted flag by reflection to a class named only as a
            // string, so this file has no compile-time dependency on it.
            ReflectionUtils.callMethod(
                false,
                "com.opera.android.ads.mintegral.MintegralSdkInitializer",
                "addNetworkExtrasBundleToAdRequest",
                arrayOf<Class<*>>(AdRequest.Builder::class.java, java.lang.Boolean.TYPE),
                *arrayOf<Any>(builder, muted)
            )
            // Content mapping needs both the scroller flag and a resolver, and getPageResolver
            // returns one only for the listed placements.
            if (scroller != null && scroller.admobContentMapping) {
                val content = getPageResolver()
                if (content != null) {
                    if (content is ArticlePageResolver.ArticlePage) {
                        val contentUrl = content.contentUrl
                        if (!TextUtils.isEmpty(contentUrl)) {
                            builder.setContentUrl(contentUrl)
                        }
                    } else if (content is ArticlePageResolver.ArticleFeeds) {
                        val contentUrl = content.contentUrl
                        if (!TextUtils.isEmpty(contentUrl)) {
                            builder.setContentUrl(contentUrl)
                        }
                        var neighbours: List<String>? = content.neighboringUrls
                        if (neighbours != null) {
                            // Empty neighbour URLs are dropped before the count is capped.
                            neighbours = neighbours.asSequence().filter { !TextUtils.isEmpty(it) }.toList()
                        }
                        if (neighbours != null && !neighbours.isEmpty()) {
                            // At most MAX_FEED_NEIGHBOURS URLs are sent, taken from the front. Six
                            // URLs with one empty leave five, and the first four of those are
                            // used.
                            builder.setNeighboringContentUrls(neighbours.subList(0, min(neighbours.size, MAX_FEED_NEIGHBOURS)))
                        }
                    }
                }
            }
            return builder.build()
        }

        /**
         * Reports code 0 with no domain, so onFailure sets the internal-or-network flag and not
         * the no-fill flag.
         */
        fun failInternal() {
            onFailure(0, "internal error", null)
        }

        /**
         * Codes 3 and 9, or code 104 from one specific third-party domain, mark no fill, and codes
         * 0 and 2 set the third flag of fail. The message joins the code, the domain (via
         * StringUtils.orDefault with "?") and the SDK message in the form code@domain: message.
         */
        fun onFailure(code: Int, message: String?, domain: String?) {
            val noFill = code == 3 || code == 9 || "com.mbridge.msdk" == domain && code == 104
            val format = String.format(Locale.US, "%d@%s: %s", code, StringUtils.orDefault(domain, "?"), message)
            val internalOrNetwork = code == 0 || code == 2
            fail(format, noFill, internalOrNetwork)
        }

        /**
         * Called only after start's checks pass. Each subclass registers a listener through
         * setSdkListener and then issues its SDK load call.
         */
        abstract fun startLoad()
    }

    /**
     * Bridges a static load helper to a request. Construction registers the callback as the
     * request's SDK listener, and owner keeps the request until detach runs.
     */
    abstract class AdLoadCallback<T>(request: AdAdapterBase.AdLoadRequest) : AdAdapterBase.LoadCallback {
        @JvmField
        var owner: AdAdapterBase.AdLoadRequest? = request

        init {
            request.setSdkListener(this)
        }

        /**
         * Releases the request before reporting, and reports with a null domain.
         */
        fun failWith(code: Int, message: String?) {
            detach()
            onError(code, message, null)
        }

        /**
         * The first call releases the request through AdCleaner and clears owner. Later calls find
         * null and do nothing, so detaching twice is harmless.
         */
        fun detach() {
            val request = owner
            if (request != null) {
                AdAdapterBase.AdCleaner.release(request)
                owner = null
            }
        }

        abstract fun onError(code: Int, message: String?, domain: String?)

        abstract fun onLoaded(result: T, loadFlags: AdViewHolder.AdLoadFlags)
    }

    inner class NativeAdLoader(listener: AdProvider.AdLoadListener, key: AdRequestKey) : BaseAdLoader(listener, key) {
        /**
         * Native requests use flags (true, true). One listener object serves as the native-ad
         * listener, the general ad listener and the SDK listener.
         */
        override fun startLoad() {
            val flags = AdViewHolder.AdLoadFlags(true, true)
            val adListener = NativeAdListener(flags)
            val adapter = this@AdMobAdapter2
            val builder = AdLoader.Builder(adapter.context, adapter.unitId).forNativeAd(adListener).withAdListener(adListener)
            val builder2 = NativeAdOptions.Builder().setRequestMultipleImages(false).setAdChoicesPlacement(1)
            val x = AdFormat.FULLSCREEN_NATIVE
            // The media aspect ratio option is 2 for every format except FULLSCREEN_NATIVE, which
            // gets 1.
            val builder3 = builder.withNativeAdOptions(builder2.setMediaAspectRatio(if (adapter.format != x) 2 else 1).build())
            // A NullPointerException thrown while building or loading becomes failInternal.
            try {
                setSdkListener(adListener)
                builder3.build().loadAd(buildRequest())
            } catch (e: NullPointerException) {
                failInternal()
            }
        }

        private inner class NativeAdListener(private val flags: AdViewHolder.AdLoadFlags) : AdListener(), NativeAd.OnNativeAdLoadedListener, AdAdapterBase.LoadCallback {
            override fun onNativeAdLoaded(nativeAd: NativeAd) {
                val loader = this@NativeAdLoader
                val adapter = this@AdMobAdapter2
                val unitId = adapter.unitId
                // loadCounter lives in the companion and every loader increments it, so each
                // delivered ad gets the next index. If two ads arrived earlier, this one gets 3.
                loadCounter++
                val loadIndex = loadCounter
                // Missing text fields become empty strings, while callToAction and starRating are
                // passed through as they are.
                val headline = nativeAd.headline ?: ""
                val advertiser = nativeAd.advertiser ?: ""
                val body = nativeAd.body ?: ""
                val images = nativeAd.images
                // Only the first image is used. A null or empty list, a null first image or a null
                // uri all give null.
                val uri = if (images.isNullOrEmpty()) {
                    null
                } else {
                    val image = images[0]
                    image?.uri?.toString()
                }
                val callToAction = nativeAd.callToAction
                val starRating = nativeAd.starRating
                val key = loader.requestKey
                loader.deliverAd(NativeAdWrapper(headline, advertiser, body, uri, unitId, callToAction, starRating, nativeAd, loadIndex, adapter.format, flags, adapter.enabled, key.id, key.placement))
                // The first loaded native ad creates and destroys a throwaway NativeAdView once.
                if (!nativeViewPrimed) {
                    // nativeViewPrimed lives in the companion, so this happens once across all
                    // adapter instances, not once per adapter.
                    nativeViewPrimed = true
                    NativeAdView(adapter.context).destroy()
                }
            }

            override fun onAdClicked() {
                // Click handling is delegated to the flags object, which is the same object passed
                // into the delivered wrapper.
                flags.handleInteraction()
            }

            override fun onAdImpression() {
                // Nothing happens while the flags have no holder. Only the first impression
                // counted on a holder dispatches a SettingsHolder event for its network.
                flags.holder?.let { holder ->
                    holder.impressions++
                    if (holder.impressions == 1) {
                        EventDispatcher2.dispatch(SettingsHolder(holder.network))
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Routes to the enclosing loader's onFailure, the same path the other formats use.
                onFailure(loadAdError.code, loadAdError.message, loadAdError.domain)
            }
        }
    }

    inner class BannerAdLoader(listener: AdProvider.AdLoadListener, key: AdRequestKey) :
        BaseAdLoader(listener, key) {
        override fun startLoad() {
            // Constructing the callback registers it with this loader. loadBanner detaches it
            // before calling onLoaded or onError.
            val callback: AdLoadCallback<AdView> =
                object : AdLoadCallback<AdView>(this@BannerAdLoader) {
                    override fun onLoaded(result: AdView, loadFlags: AdViewHolder.AdLoadFlags) {
                        val loader = this@BannerAdLoader
                        val adapter = this@AdMobAdapter2
                        val format = adapter.format
                        loadCounter++
                        val loadIndex = loadCounter
                        val network = AdNetwork.ADMOB
                        val key = loader.requestKey
                        val unitId = adapter.unitId
                        val autoRefresh = adapter.enabled
                        // Delivers the AdView with the flags loadBanner created, the shared load
                        // index and the adapter's enabled value as autoRefresh.
                        loader.deliverAd(
                            BannerAd(
                                network,
                                format,
                                unitId,
                                result,
                                loadIndex,
                                loadFlags,
                                autoRefresh,
                                key.id,
                                key.placement
                            )
                        )
                    }

                    override fun onError(
                        code: Int,
                        message: String?,
                        domain: String?
                    ) {
                        this@BannerAdLoader.onFailure(code, message, domain)
                    }
                }
            // loadBanner checks adapterFound and the format again and reports any failure through
            // the callback.
            val adapter = this@AdMobAdapter2
            loadBanner(
                adapter.context,
                adapter.format,
                adapter.unitId,
                buildRequest(),
                requestKey.placement,
                callback
            )
        }
    }

    /**
     * Uses the second constructor, so the base request receives 2.
     */
    inner class InterstitialAdLoader(listener: AdProvider.AdLoadListener, key: AdRequestKey) : BaseAdLoader(listener, key, 0) {
        override fun startLoad() {
            // onLoaded receives an ad that loadInterstitial has already switched to immersive
            // mode, together with flags (true, false).
            val callBack: AdLoadCallback<InterstitialAd> = object : AdLoadCallback<InterstitialAd>(this) {
                override fun onLoaded(result: InterstitialAd, loadFlags: AdViewHolder.AdLoadFlags) {
                    val loader: InterstitialAdLoader = this@InterstitialAdLoader
                    val adapter: AdMobAdapter2 = this@AdMobAdapter2
                    val unitId = adapter.unitId
                    loadCounter++
                    val loadIndex: Int = loadCounter
                    val key: AdRequestKey = loader.requestKey
                    loader.deliverAd(
                        InterstitialAdWrapper(
                            AdNetwork.ADMOB,
                            unitId,
                            loadFlags,
                            result,
                            loadIndex,
                            adapter.adUnitConfig,
                            adapter.enabled,
                            key.id,
                            key.placement
                        )
                    )
                }

                override fun onError(code: Int, message: String?, domain: String?) {
                    this@InterstitialAdLoader.onFailure(code, message, domain)
                }
            }
            val adapter = this@AdMobAdapter2
            // The request is built before loadInterstitial checks adapterFound.
            loadInterstitial(adapter.context, adapter.unitId, buildRequest(), callBack)
        }
    }

    inner class RewardedAdLoader(listener: AdProvider.AdLoadListener, key: AdRequestKey) : BaseAdLoader(listener, key, 0) {
        /**
         * Gives the SDK callback the LoadCallback type so it can be passed to setSdkListener.
         */
        private open inner class RewardedLoadCallback : RewardedAdLoadCallback(), AdAdapterBase.LoadCallback

        override fun startLoad() {
            val callback: RewardedLoadCallback = object : RewardedLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onFailure(loadAdError.code, loadAdError.message, loadAdError.domain)
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    // Rewarded ads use flags (true, false) and carry adUnitConfig, as
                    // interstitials do.
                    val flags = AdViewHolder.AdLoadFlags(true, false)
                    val loader = this@RewardedAdLoader
                    val adapter = this@AdMobAdapter2
                    val unitId = adapter.unitId
                    loadCounter++
                    val loadIndex = loadCounter
                    val key = loader.requestKey
                    loader.deliverAd(
                        AdMobRewardedAd(unitId, flags, rewardedAd,
                            loadIndex, adapter.adUnitConfig, adapter.enabled, key.id, key.placement
                        )
                    )
                }
            }
            // Registers the listener before calling load. Any RuntimeException thrown while
            // building or loading becomes failInternal.
            try {
                setSdkListener(callback)
                val adapter = this@AdMobAdapter2
                RewardedAd.load(adapter.context, adapter.unitId, buildRequest(), callback)
            } catch (e: RuntimeException) {
                failInternal()
            }
        }
    }

    inner class AppOpenAdLoader(listener: AdProvider.AdLoadListener, key: AdRequestKey) :
        BaseAdLoader(listener, key) {
        /**
         * Gives the SDK callback the LoadCallback type so it can be passed to setSdkListener.
         */
        private open inner class AppOpenLoadCallback : AppOpenAd.AppOpenAdLoadCallback(),
            AdAdapterBase.LoadCallback

        override fun startLoad() {
            val callback: AppOpenLoadCallback = object : AppOpenLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    onFailure(loadAdError.code, loadAdError.message, loadAdError.domain)
                }

                override fun onAdLoaded(appOpenAd: AppOpenAd) {
                    val flags = AdViewHolder.AdLoadFlags(true, false)
                    val loader = this@AppOpenAdLoader
                    val adapter = this@AdMobAdapter2
                    val unitId = adapter.unitId
                    loadCounter++
                    val loadIndex = loadCounter
                    val key = loader.requestKey
                    loader.deliverAd(
                        AppOpenAdWrapper(unitId, flags, appOpenAd, loadIndex, adapter.adUnitConfig, adapter.enabled, key.id, key.placement)
                    )
                }
            }
            // Unlike the rewarded path, a RuntimeException here is also reported to ErrorReporter,
            // with weight 1.0 and its message, before failInternal runs.
            try {
                setSdkListener(callback)
                val adapter: AdMobAdapter2 = this@AdMobAdapter2
                AppOpenAd.load(adapter.context, adapter.unitId, buildRequest(), callback)
            } catch (e: RuntimeException) {
                val message = e.message
                ErrorReporter.report(LoggedException("AppOpenAd load() error: $message"), 1.0f)
                failInternal()
            }
        }
    }

    companion object {
        /**
         * Passed as the interval to TimeoutAdCallback.wrap.
         */
        private const val TIME_OUT_INTERVAL_S = 20
        /**
         * Cap on the number of neighbouring content URLs that buildRequest sends.
         */
        private const val MAX_FEED_NEIGHBOURS = 4
        private const val NO_ADAPTER_FOUND = "No ads adapter found"

        /**
         * Gate read by createRequest and isAdAllowed.
         */
        @JvmField
        var adsAllowed = false

        /**
         * Set on the first initSdk call before any setup step runs, so later calls skip setup.
         * start fails requests while this is false.
         */
        @JvmField
        var sdkInitialized = false

        /**
         * Checked by isAdAllowed once the queue is ready, by loadOrWait and by both static load
         * helpers.
         */
        @JvmField
        var adapterFound = false

        @JvmField
        var nativeViewPrimed = false

        /**
         * Incremented by every loader on success to stamp the delivered ad's index.
         */
        @JvmField
        var loadCounter = 0

        /**
         * Tells start and loadOrWait whether loads may proceed, and holds deferred loadOrWait
         * calls until then.
         */
        @JvmField
        val initQueue = DeferredRunner()

        init {
            // Schedules ReleaseTask(0) on the main thread one minute after the companion is first
            // initialized.
            ThreadUtils.postToMainThreadDelayed(ReleaseTask(0), TimeUnit.MINUTES.toMillis(1L))
        }

        /**
         * Every outcome detaches the callback before it reports, whether through failWith or
         * through the listener below.
         */
        @JvmStatic
        fun loadBanner(
            context: Context,
            format: AdFormat,
            unitId: String,
            request: AdRequest,
            placement: AdPlacementType,
            callback: AdLoadCallback<AdView>
        ) {
            if (!adapterFound) {
                callback.failWith(0, NO_ADAPTER_FOUND)
                return
            }
            val flags = AdViewHolder.AdLoadFlags(false, true)
            // Ordinal 4 uses the screen width divided by density, truncated, with height 60: 1080
            // at density 2.75 gives width 392. Ordinal 5 sizes the ad to the top-news carousel
            // card for that placement, and to screen width by 250 otherwise.
            val size: AdSize = when (format.ordinal) {
                2 -> AdSize.BANNER
                3 -> AdSize.MEDIUM_RECTANGLE
                4 -> AdSize.getInlineAdaptiveBannerAdSize(
                    (DimenUtil.getScreenWidth() / DimenUtil.getDensity()).toInt(), 60
                )
                5 -> {
                    val density = DimenUtil.getDensity()
                    if (placement == AdPlacementType.TOP_NEWS_CAROUSEL) {
                        AdSize.getInlineAdaptiveBannerAdSize(
                            (Math.round(TopNewsCarouselCard.computeBaseSize()) / density).toInt(),
                            (TopNewsCarouselCard.computeCardHeight() / density).toInt()
                        )
                    } else {
                        AdSize.getInlineAdaptiveBannerAdSize((DimenUtil.getScreenWidth() / density).toInt(), 250)
                    }
                }
                else -> {
                    // Other ordinals fail with code 1. BannerAdLoader only reaches this method
                    // with ordinals 2 to 5.
                    callback.failWith(1, null)
                    return
                }
            }
            val adView = AdView(context)
            adView.setAdSize(size)
            adView.setAdUnitId(unitId)
            adView.adListener = object : AdListener() {
                // Only the first load result is reported.
                var handled = false

                override fun onAdLoaded() {
                    if (handled) {
                        return
                    }
                    handled = true
                    callback.detach()
                    callback.onLoaded(adView, flags)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (handled) {
                        return
                    }
                    handled = true
                    // A view that failed to load is destroyed, while a loaded one is handed to
                    // onLoaded instead.
                    adView.destroy()
                    callback.detach()
                    callback.onError(loadAdError.code, loadAdError.message, loadAdError.domain)
                }
            }
            // An IllegalStateException from loadAd destroys the view and fails with code 1.
            try {
                adView.loadAd(request)
            } catch (e: IllegalStateException) {
                adView.destroy()
                callback.failWith(1, null)
            }
        }

        @JvmStatic
        fun loadInterstitial(
            context: Context,
            unitId: String,
            request: AdRequest,
            callback: AdLoadCallback<InterstitialAd>
        ) {
            // Same gate as loadBanner: without an adapter it reports code 0 with NO_ADAPTER_FOUND.
            if (!adapterFound) {
                callback.failWith(0, NO_ADAPTER_FOUND)
                return
            }
            val loadCallback: InterstitialAdLoadCallback =
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        callback.detach()
                        callback.onError(loadAdError.code, loadAdError.message, loadAdError.domain)
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        val flags = AdViewHolder.AdLoadFlags(true, false)
                        interstitialAd.setImmersiveMode(true)
                        callback.detach()
                        callback.onLoaded(interstitialAd, flags)
                    }
                }
            // A RuntimeException fails with code 0, which onFailure treats as internal.
            try {
                InterstitialAd.load(context, unitId, request, loadCallback)
            } catch (e: RuntimeException) {
                callback.failWith(0, "load() error")
            }
        }

        /**
         * Runs from every loader constructor. The one-time setup runs only on the first call,
         * while the queue start and flush run on every call once initQueue is ready.
         */
        @JvmStatic
        fun initSdk(context: Context) {
            if (!sdkInitialized) {
                // Set first, so later calls skip this block even if a step below throws.
                sdkInitialized = true
                val applicationContext = context.applicationContext
                // Consent is read once and passed to both consent setters below.
                val consent = ConsentManager.isPersonalizedContentAllowed()

                // When another mediation provider is current, SDK mediation adapter initialization
                // is disabled.
                if (!MediationProvider.current().isAdMob()) {
                    MobileAds.disableMediationAdapterInitialization(App.appContext)
                }
                AdSettings.setDataProcessingOptions(arrayOf("LDU"), 0, 0)
                // initialized is set before FacebookInit.init is called.
                FacebookInit.initialized = true
                FacebookInit.init(applicationContext)
                MediationSettings.setProvider(MediationProvider.current())
                AppLovinSdk.getInstance(applicationContext).settings
                    .setCreativeDebuggerEnabled(false)
                MintegralSdkHelper.applyPackageName(context)
                Base64Alphabet.initialize(applicationContext)
                // Each reflective call names a class and method as strings, together with their
                // parameter types, and passes false as the first argument.
                ReflectionUtils.callMethod(
                    false,
                    "com.opera.android.ads.liftoff.LiftoffSdkInitializer",
                    "setUserConsent",
                    arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                    *arrayOf<Any>(consent)
                )
                ReflectionUtils.callMethod(
                    false,
                    "com.opera.android.ads.unity.UnitySdkInitializer", "initialize",
                    arrayOf<Class<*>>(Context::class.java),
                    *arrayOf<Any>(applicationContext.applicationContext)
                )
                ReflectionUtils.callMethod(
                    false,
                    "com.opera.android.ads.unity.UnitySdkInitializer", "setUserConsent",
                    arrayOf<Class<*>>(Context::class.java, java.lang.Boolean.TYPE),
                    *arrayOf<Any>(applicationContext.applicationContext, consent)
                )
                // The remaining work runs on a new thread at priority 6, so this method returns
                // before that work completes.
                val thread = Thread(TaskRunnable7(applicationContext, 0))
                thread.priority = 6
                thread.start()
            }
            // Runs on every call once the queue is ready, in this order: start the helper, apply
            // the provider, then flush.
            if (sdkInitialized && initQueue.ready) {
                AdQueueHelper.start(MediationProvider.current())
                MediationSettings.applyProvider(MediationProvider.current())
                AdQueueHelper.flush()
            }
        }
    }
}
