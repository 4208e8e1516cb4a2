// Stand-in for the Usercentrics consent SDK (not served by any registry). It lets the app's consent code run:
// it keeps the user's consent choice in local preferences, answers what the app asks about it, and shows a
// plain dialog in which the user makes the choice. It decides nothing for the user and talks to no server,
// so it has no vendor list: the one consent it keeps is the user's answer for the whole rule set.
package com.usercentrics.sdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import unnamed.ConsentResult
import unnamed.GeneralStyleSettings
import unnamed.ImageModel

/** Starts the SDK once; the ready state goes to ConsentSdkHolder. */
object UsercentricsSetup {
    @JvmField var started = false
    /** Options of a later start, kept until refresh() takes them. */
    @JvmField var pendingInstance: UsercentricsInstance? = null

    @JvmStatic
    fun initialize(options: UsercentricsOptions, context: Context) {
        started = true
        val instance = UsercentricsInstance(options, context.applicationContext)
        ConsentSdkHolder.instance = instance
        ConsentSdkHolder.readyState.set(Result.success(instance.readyStatus()))
    }
}

/** The shared SDK and its ready state: null until started, then the outcome of the start. */
object ConsentSdkHolder {
    @JvmField var instance: ConsentSdk? = null
    @JvmField val readyState = ReadyState()

    class ReadyState {
        @Volatile var value: Result<UsercentricsReadyStatus>? = null
        val listeners = ArrayList<ReadyListener>()

        fun set(result: Result<UsercentricsReadyStatus>) {
            val waiting: List<ReadyListener>
            synchronized(this) {
                value = result
                waiting = ArrayList(listeners)
                listeners.clear()
            }
            for (l in waiting) l(result)
        }
    }

    /** Hands a ready status to onSuccess, a failure's exception to onFailure. */
    class ReadyListener(val onSuccess: (Any?) -> Unit, val onFailure: (Any?) -> Unit) :
        (Result<UsercentricsReadyStatus>) -> Unit {
        override fun invoke(result: Result<UsercentricsReadyStatus>) {
            result.fold({ onSuccess(it) }, { onFailure(it) })
        }
    }
}

/** The consent framework the stand-in runs. It keeps plain per-service consent (no TCF string, no opt-out). */
enum class ConsentMode { GDPR, CCPA, TCF }

class ConsentConfig(@JvmField val mode: ConsentMode)

class ConsentData(@JvmField val userLocation: UsercentricsLocation)

/** What the app asks from the shared SDK. */
abstract class ConsentSdk {
    abstract fun getData(): ConsentData
    abstract fun getConfig(): ConsentConfig
    /** Whether the user has made a choice that is stored. */
    abstract fun hasConsentData(): Boolean
    /** True while the user has not made a choice yet. */
    abstract fun shouldCollectConsent(): Boolean
    /** The stored choice as JSON (empty when there is none). */
    abstract fun getUserSessionData(): String
    abstract fun getConsents(): List<UsercentricsServiceConsent>
    /** Reads the stored choice again and publishes it as the ready state. */
    abstract fun refresh()
    /** Called with the consents each time the user changes them. */
    abstract fun setListener(listener: ((List<UsercentricsServiceConsent>) -> Unit)?)
}

class UsercentricsInstance(@JvmField val options: UsercentricsOptions, context: Context) : ConsentSdk() {
    private val appContext: Context = context.applicationContext
    private val prefs: SharedPreferences = appContext.getSharedPreferences("usercentrics_stand_in", Context.MODE_PRIVATE)
    private val config = ConsentConfig(ConsentMode.GDPR)
    private var listener: ((List<UsercentricsServiceConsent>) -> Unit)? = null
    @JvmField val components = SdkComponents(this, appContext)

    /** The id this device's stored choices are kept under, made once. */
    fun controllerId(): String {
        prefs.getString(KEY_CONTROLLER, null)?.let { return it }
        val id = java.util.UUID.randomUUID().toString()
        prefs.edit().putString(KEY_CONTROLLER, id).apply()
        return id
    }

    /** The TCF state; null, since the stand-in runs TCF only when its mode says so. */
    fun tcfService(): TCFData? = if (config.mode == ConsentMode.TCF) TCFData(emptyList()) else null

    /** Counts each analytics event locally; the stand-in sends nothing. */
    fun track(event: AnalyticsEvent) {
        val key = "event_" + event.name
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    override fun getData(): ConsentData = ConsentData(UsercentricsLocation(deviceCountry(), ""))

    override fun getConfig(): ConsentConfig = config

    override fun hasConsentData(): Boolean = prefs.contains(KEY_SESSION)

    override fun shouldCollectConsent(): Boolean = !hasConsentData()

    override fun getUserSessionData(): String = prefs.getString(KEY_SESSION, "") ?: ""

    override fun getConsents(): List<UsercentricsServiceConsent> {
        val session = getUserSessionData()
        if (session.isEmpty()) return emptyList()
        val list = ArrayList<UsercentricsServiceConsent>()
        val array = JSONObject(session).optJSONArray("consents") ?: return list
        for (i in 0 until array.length()) {
            val o = array.getJSONObject(i)
            list.add(UsercentricsServiceConsent(o.getString("templateId"), o.getBoolean("status"), o.optString("dataProcessor")))
        }
        return list
    }

    override fun refresh() {
        UsercentricsSetup.pendingInstance?.let {
            UsercentricsSetup.pendingInstance = null
            ConsentSdkHolder.instance = it
            ConsentSdkHolder.readyState.set(Result.success(it.readyStatus()))
            return
        }
        ConsentSdkHolder.readyState.set(Result.success(readyStatus()))
    }

    override fun setListener(listener: ((List<UsercentricsServiceConsent>) -> Unit)?) {
        this.listener = listener
    }

    /** Stops telling the listener and, if this is the shared SDK, drops it from the holder. */
    fun close() {
        listener = null
        if (ConsentSdkHolder.instance === this) ConsentSdkHolder.instance = null
    }

    fun readyStatus(): UsercentricsReadyStatus = UsercentricsReadyStatus(shouldCollectConsent(), getConsents())

    /** Stores the user's answer and returns the consents it leaves. */
    fun saveChoice(accepted: Boolean): List<UsercentricsServiceConsent> {
        val consent = UsercentricsServiceConsent(options.ruleSetId, accepted, options.settingsId ?: options.ruleSetId)
        val json = JSONObject()
            .put("controllerId", controllerId())
            .put("timestamp", System.currentTimeMillis())
            .put("consents", JSONArray().put(JSONObject()
                .put("templateId", consent.templateId)
                .put("status", consent.status)
                .put("dataProcessor", consent.dataProcessor)))
        prefs.edit().putString(KEY_SESSION, json.toString()).apply()
        val consents = listOf(consent)
        listener?.invoke(consents)
        return consents
    }

    private fun deviceCountry(): String {
        val tm = appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val code = tm?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: tm?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
        return code.uppercase(Locale.US)
    }

    private companion object {
        const val KEY_SESSION = "session"
        const val KEY_CONTROLLER = "controller_id"
    }
}

/** Where the first layer is placed. */
sealed class UsercentricsLayout {
    object Sheet : UsercentricsLayout()
    object Full : UsercentricsLayout()
    class Popup(@JvmField val position: PopupPosition) : UsercentricsLayout()
}

enum class PopupPosition { CENTER, BOTTOM }

enum class BannerLayout { SHEET, FULL, POPUP_CENTER, POPUP_BOTTOM }

class FirstLayerStyleSettings(@JvmField val layout: UsercentricsLayout? = null)

class SecondLayerStyleSettings(@JvmField val showCloseButton: Boolean? = null)

class BannerSettings(
    @JvmField val general: GeneralStyleSettings? = null,
    @JvmField val firstLayer: FirstLayerStyleSettings? = null,
    @JvmField val secondLayer: SecondLayerStyleSettings? = null,
)

/** The consent form: the user accepts or denies; closing or cancelling leaves the stored choice as it is. */
class UsercentricsDialog(private val activity: Activity, private val settings: BannerSettings) {
    /** Gets the form's result once; null when the form went away without one. */
    @JvmField var resultCallback: ((ConsentResult?) -> Any?)? = null
    private var dialog: Dialog? = null

    fun show(layout: BannerLayout?, viewModel: BannerViewModel) {
        val d = Dialog(activity)
        d.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(activity)
        root.orientation = LinearLayout.VERTICAL
        val pad = (16 * activity.resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad)
        (settings.general?.logo as? ImageModel.ImageDrawableId)?.let {
            val logo = ImageView(activity)
            logo.setImageResource(it.drawableResId)
            root.addView(logo)
        }
        val text = TextView(activity)
        text.text = "We and our partners use your data for personalised content and ads. You can accept or deny this; you can change your choice later in the settings."
        root.addView(text)
        fun button(label: String, onClick: () -> Unit) {
            val b = Button(activity)
            b.text = label
            b.setOnClickListener { onClick() }
            root.addView(b)
        }
        button("Accept all") { viewModel.acceptAll() }
        button("Deny all") { viewModel.denyAll() }
        if (settings.secondLayer?.showCloseButton == true) {
            button("Close") { viewModel.close() }
        }
        d.setContentView(root)
        val cancelable = settings.general?.disableSystemBackButton != true
        d.setCancelable(cancelable)
        d.setOnCancelListener { viewModel.close() }
        d.setOnDismissListener { finish(null) }
        d.window?.let { w ->
            when (layout) {
                BannerLayout.FULL -> w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                BannerLayout.SHEET, BannerLayout.POPUP_BOTTOM -> {
                    w.setGravity(Gravity.BOTTOM)
                    w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                else -> w.setGravity(Gravity.CENTER)
            }
        }
        dialog = d
        d.show()
    }

    fun finish(result: ConsentResult?) {
        val callback = resultCallback ?: return
        resultCallback = null
        callback(result)
        dialog?.let { if (it.isShowing) it.dismiss() }
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}

/** The shared SDK, or why it cannot be handed out. */
sealed class SdkLoadResult {
    class Success(@JvmField val value: ConsentSdk) : SdkLoadResult()
    class Failure(@JvmField val error: Throwable) : SdkLoadResult()
}

class SdkNotInitializedException : IllegalStateException("Usercentrics was not initialized, please ensure to invoke 'Usercentrics.initialize' first")

class SdkStateException(message: String, cause: Throwable?) : IllegalStateException(message, cause)
