/*
 * Gathers several unrelated callbacks behind one class that serves as a fragment factory,
 * Firebase's version extractor, a JSON parser and a media3 listener event. The instance methods
 * report the device type, fetch a Firebase executor, turn an upload-status JSON object into a
 * ChunkUploadTasks.UploadResult and build favourite-page fragments. The companion's static helpers
 * map integer codes to format values and event names, and read a mediation adapter's class name
 * from an ad's response info. getCacheDuration uses that adapter name to choose a cache lifetime
 * capped by the network's maximum, and to report some adapters once per key. The class has no
 * fields, so no state is shared between these methods.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.amazon.admob_adapter.APSAdMobCustomBannerEvent
import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.admob_adapter.APSAdMobCustomInterstitialEvent
import com.applovin.mediation.ApplovinAdapter
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.applovin.AppLovinMediationAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.Qualified
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.opera.android.ads.AdViewHolder
import com.opera.android.apexfootball.page.FavouritePageInfo
import com.opera.android.apexfootball.page.FavouritePageType
import com.opera.android.apexfootball.page.FootballPageInfo
import com.opera.android.utilities.StringUtils
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class AdHelper : FootballPageFactory, LibraryVersionComponent.VersionExtractor<Context>, JsonParser3<Any>,
    ListenerSet.Event<Any> {

    /** The device type (Firebase's platform info, whose extractor interface this is). */
    override fun extract(context: Context): String {
        // The checks run in order, so a device reporting more than one feature gets the first
        // match. The embedded check only runs on API 26 and up, and a device matching none of the
        // features gets an empty string.
        return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "watch"
        else if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) "auto"
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
        else ""
    }

    /**
     * Firebase's shared lightweight executor (the component factory of ExecutorsRegistrar's LITE_EXECUTOR, whose
     * lazy field is package-private in the served firebase-common; its component, which the container holds,
     * hands out the same executor).
     */
    fun onResult(container: ComponentContainer): Any {
        return container.get(Qualified.qualified(Lightweight::class.java, ScheduledExecutorService::class.java))
    }

    /** The filter of a stream of lists: only a list with items passes. */
    fun isNonEmptyList(value: Any?): Boolean = value is List<*> && value.isNotEmpty()

    override fun parse(json: JSONObject): Any {
        // optString without a fallback yields an empty string for a missing id or format. The
        // param below passes null as its fallback, so a missing param stays null, and priority
        // defaults to 0.
        val id: String? = json.optString("id")
        val priority: Int = json.optInt("priority", 0)
        val status: Int = FootballNavigationHelper.indexOfValue(json.optInt("status"))
        val param: String? = json.optString("param", null)

        var entry: MenuEntry? = null
        // The entry is built only when a result key exists. getJSONObject throws JSONException if
        // that value is not an object, and missing fields inside it default to empty strings and
        // false.
        if (json.has("result")) {
            val result: JSONObject = json.getJSONObject("result")
            val vid: String = result.optString("vid")
            val uploaded: Boolean = result.optBoolean("uploaded")
            val md5: String = result.optString("md5")
            val url: String = result.optString("url")
            entry = MenuEntry(vid, md5, url, uploaded)
        }

        val format: String? = json.optString("format")
        return ChunkUploadTasks.UploadResult(priority, status, entry, id, param, format)
    }

    override fun createFragment(info: FootballPageInfo): Fragment {
        // A page info of any other class throws ClassCastException here, and a type outside the
        // three handled ones throws InvalidEnumException.
        val pageInfo = info as FavouritePageInfo // possible throw
        val type = pageInfo.type
        val fragment: FavouritePageFragment = when (type) {
            FavouritePageType.Matches -> FavouriteMatchesFragment()
            FavouritePageType.Tournaments -> FavouriteTournamentsFragment()
            FavouritePageType.Teams -> FavouriteTeamsFragment()
            else -> throw InvalidEnumException(0)
        }
        return fragment
    }

    /** An analytics listener event (TrackedEvent is media3's AnalyticsListener) whose method does nothing. */
    override fun invoke(event: Any) {
        // The cast throws ClassCastException when the event is not an AnalyticsListener.
        event as AnalyticsListener
        event.javaClass
    }

    fun isNotEmptyList(value: Any?): Boolean {
        // Unlike isNonEmptyList, a non-null value that is not a List throws ClassCastException
        // here instead of returning false. Null returns false.
        val list = value as List<*>?
        return list != null && !list.isEmpty()
    }

    companion object {

        @JvmStatic
        fun toFormatType(type: Int): Int {
            var r = 0
            when (type) {
                1 -> r = 1
                2 -> r = 2
                3 -> r = 3
                else -> throw NullPointerException()
            }
            return r
        }

        @JvmStatic
        fun getAdapterClassName(p: ResponseHolder): String? {
            val responseInfo: ResponseInfo? = p.responseInfo
            // A holder without response info gives null, which getCacheDuration treats the same
            // way as the AdMob adapter.
            return if (responseInfo == null) {
                null
            } else StringUtils.normalize(responseInfo.mediationAdapterClassName)
        }

        /** The component's object of that id, made once (DoubleCheckProvider2 is the caching provider). */
        @JvmStatic
        fun wrapFlow(f: AppComponent, index: Int): ValueProvider<Any?> {
            return DoubleCheckProvider2(AppComponent.IndexedProvider(f, index))
        }

        @JvmStatic
        fun formatChecked(maxIterations: Int, format: String, expression: String, args: Array<Any?>): String {
            // The arguments are copied to exactly maxIterations slots, dropping extras or padding
            // with null. For example, two args with maxIterations 3 pass a third null, which a %s
            // placeholder prints as null.
            return String.format(format, *Arrays.copyOf(args, maxIterations))
        }

        @JvmStatic
        fun getEventName(type: Int): String {
            // Codes 1 through 26 map to fixed event names; 0, negative values and anything above
            // 26 throw NullPointerException.
            var r: String
            when (type) {
                1 -> r = "IMPRESSION"
                2 -> r = "VIEWABLE_IMPRESSION"
                3 -> r = "IMPRESSION_FAIL"
                4 -> r = "CLICK"
                5 -> r = "DISCARD"
                6 -> r = "MISSING"
                7 -> r = "VIDEO_LOAD"
                8 -> r = "VIDEO_START"
                9 -> r = "VIDEO_FIRSTQUARTILE"
                10 -> r = "VIDEO_MIDPOINT"
                11 -> r = "VIDEO_THIRDQUARTILE"
                12 -> r = "VIDEO_COMPLETE"
                13 -> r = "VIDEO_PROGRESS_2S"
                14 -> r = "VIDEO_PROGRESS_15S"
                15 -> r = "VIDEO_PROGRESS_97_PERCENT"
                16 -> r = "VIDEO_ERROR"
                17 -> r = "VIDEO_MUTE"
                18 -> r = "VIDEO_UNMUTE"
                19 -> r = "VIDEO_SKIP"
                20 -> r = "VIDEO_STOP"
                21 -> r = "VIDEO_PAUSE"
                22 -> r = "VIDEO_RESUME"
                23 -> r = "VIDEO_FULLSCREEN"
                24 -> r = "VIDEO_EXIT_FULLSCREEN"
                25 -> r = "AD_CHOICE"
                26 -> r = "ILLEGAL"
                else -> throw NullPointerException()
            }
            return r
        }

        @JvmStatic
        fun getCacheDuration(v: AdViewHolder): Long {
            val adViewHolder: AdViewHolder = v
            val network: AdNetwork = adViewHolder.network
            val format: AdFormat = adViewHolder.format
            val maxDuration = network.getMaxDuration(format)
            var duration = 0L
            var override = 0f
            var adapterName: String?

            val adapterClassName: ResponseHolder = adViewHolder as ResponseHolder
            // The holder must also implement ResponseHolder, because the line above casts it and
            // would throw ClassCastException otherwise.
            adapterName = getAdapterClassName(adapterClassName)
            // AdMob itself and a missing adapter name keep both duration and override at 0, so the
            // network maximum is returned and nothing is reported.
            if (adapterName == null || adapterName == AdMobAdapter::class.java.name) {
                override = 0f
            } else if (adapterName == APSAdMobCustomBannerEvent::class.java.name
                    || adapterName == APSAdMobCustomEvent::class.java.name
                    || adapterName == APSAdMobCustomInterstitialEvent::class.java.name
            ) {
                // Amazon APS events take the APS network's duration and an override of 100.
                duration = AdNetwork.APS.duration
                override = 100f
            } else if (adapterName == FacebookMediationAdapter::class.java.name) {
                duration = TimeUnit.HOURS.toMillis(1)
                override = 0f
            } else if (adapterName == ApplovinAdapter::class.java.name
                    || adapterName == AppLovinMediationAdapter::class.java.name
            ) {
                // For example, an AppLovin ad whose network maximum is 2 hours gets min(4 h, 2 h)
                // = 2 hours.
                duration = TimeUnit.HOURS.toMillis(4)
                override = 0f
            } else if (adapterName.startsWith("com.google.ads.mediation.pangle.")) {
                duration = TimeUnit.HOURS.toMillis(1)
                // Pangle, Mintegral and Unity all use 1 hour, with an override of 1.0 for video
                // formats and 0.1 otherwise.
                override = if (format.isVideo) 1.0f else 0.1f
            } else if (adapterName.startsWith("com.google.ads.mediation.mintegral.")) {
                duration = TimeUnit.HOURS.toMillis(1)
                override = if (format.isVideo) 1.0f else 0.1f
            } else if (adapterName.startsWith("com.google.ads.mediation.vungle.")
                    || adapterName.startsWith("com.vungle.mediation.")
            ) {
                // Vungle leaves duration at 0, so, like the final fallback, it returns the network
                // maximum but is still reported.
                override = if (format.isVideo) 1.0f else 0.1f
            } else if (adapterName.startsWith("com.google.ads.mediation.unity.")) {
                duration = TimeUnit.HOURS.toMillis(1)
                override = if (format.isVideo) 1.0f else 0.1f
            } else {
                override = if (format.isVideo) 1.0f else 0.1f
            }
            // Only adapters with a positive override are reported, which excludes AdMob, Facebook
            // and AppLovin.
            if (override > 0 && !TextUtils.isEmpty(adapterName)) {
                // The key joins network, format and adapter class as [network][format]+adapter,
                // and Locale.US keeps that text independent of the device locale. The preference
                // name is built from this key, so each combination gets its own entry for
                // runIfNotApplied.
                val key: String = java.lang.String.format(Locale.US, "[%s][%s]+%s", network, format, adapterName)
                PrefsHelper.runIfNotApplied(
                        PrefFile.ADS, "last_app_ver_for_reported_adapter_" + key,
                        AdapterReportTask(adapterName, key, override))
            }
            // A duration of 0 means there is no adapter-specific limit, so the network maximum is
            // used directly.
            return if (duration > 0) Math.min(duration, maxDuration) else maxDuration
        }
    }
}
