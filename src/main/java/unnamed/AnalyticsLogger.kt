package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.opera.android.App
import kotlin.math.max
import kotlin.math.min

/**
 * Logs the game center's events: plain events go to Firebase Analytics, tracked events with
 * parameters also go to the game center's own event server through GameCenterTracker.
 */
object AnalyticsLogger {
    /** The logger itself, for callers that reach it through this property. */
    @JvmStatic
    val kind: AnalyticsLogger
        get() = this

    private fun analytics(): FirebaseAnalytics? = App.appContext?.let { FirebaseAnalytics.getInstance(it) }

    private fun log(name: String, params: Map<String, String>) {
        val bundle = Bundle()
        for ((key, value) in params) bundle.putString(key, value)
        analytics()?.logEvent(name, bundle)
    }

    @JvmStatic
    fun logEvent(name: String) = log(name, emptyMap())

    @JvmStatic
    fun logEvent(name: String, key: String, value: String) = log(name, mapOf(key to value))

    @JvmStatic
    fun trackEvent(name: String) = log(name, emptyMap())

    @JvmStatic
    fun logParamEvent(name: String, key: String, value: String) = log(name, mapOf(key to value))

    @JvmStatic
    fun logEventWithParam(name: String, key: String, value: String) = log(name, mapOf(key to value))

    /** Logs the event and sends it to the game center's server; result marks events not to queue. */
    @JvmStatic
    fun logTrackEvent(name: String, params: Map<String, String>, result: Boolean) {
        log(name, params)
        GameCenterTracker.EventReporter.reportWithParams(name, params, result, false)
    }

    /** Sends the event with its parameters to the game center's server. */
    @JvmStatic
    fun upload(params: Map<String, String>, name: String, result: Boolean) {
        GameCenterTracker.EventReporter.reportWithParams(name, params, result, false)
    }

    /**
     * The factor that scales a source size to a destination size: the larger ratio when the
     * image must fill the destination (ScaleMode.ZERO), the smaller one when it must fit in it.
     */
    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return if (scale == ScaleMode.ZERO) max(widthPercent, heightPercent) else min(widthPercent, heightPercent)
    }
}
