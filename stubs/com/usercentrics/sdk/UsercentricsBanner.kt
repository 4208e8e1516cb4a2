// Stand-in for the Usercentrics consent SDK (not served): the consent banner's parts, under the names the app's
// consent form code gives them. The view model takes the user's answer and stores it; its events reach the observer,
// which shows the form and hands each result to the result handler, and that one to the form's callback.
package com.usercentrics.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import com.usercentrics.sdk.v2.location.data.UsercentricsLocation
import com.usercentrics.sdk.v2.settings.data.UsercentricsSettings
import java.util.Locale
import unnamed.ConsentResult

/** Analytics events the SDK counts. */
enum class AnalyticsEvent { CMP_SHOWN }

/** The loaded settings; null while the SDK has not become ready. */
class SettingsState(private val settings: UsercentricsSettings?) {
    fun settings(): UsercentricsSettings? = settings
}

/** The SDK's parts the banner is built from. */
class SdkComponents(private val sdk: UsercentricsInstance, private val context: Context) {
    fun settingsState(): Lazy<SettingsState> =
        lazy { SettingsState(if (ConsentSdkHolder.readyState.value?.isSuccess == true) UsercentricsSettings() else null) }

    /** Which settings and rule set the banner shows. */
    fun settingsService(): UsercentricsOptions = sdk.options

    fun languageService(): Locale = Locale.getDefault()

    /** Stores the user's answer. */
    fun consentsService(): Lazy<UsercentricsInstance> = lazyOf(sdk)

    fun locationService(): Lazy<UsercentricsLocation> = lazy { sdk.getData().userLocation }

    /** The additional consent string; the stand-in keeps none beside the stored choice. */
    fun additionalConsentService(): Lazy<String> = lazy { sdk.getUserSessionData() }

    fun dispatcher(): Handler = Handler(Looper.getMainLooper())

    fun uiDependencies(): Context = context
}

sealed class BannerEvent {
    /** The form is to be shown. */
    object Show : BannerEvent()
    class Result(@JvmField val result: ConsentResult) : BannerEvent()
}

/** The view model's events; those sent before anyone subscribes wait for the subscriber. */
class BannerEvents {
    private var observer: BannerObserver? = null
    private val pending = ArrayList<BannerEvent>()

    fun subscribe(observer: BannerObserver) {
        this.observer = observer
        val waiting = ArrayList(pending)
        pending.clear()
        for (e in waiting) observer.onEvent(e)
    }

    fun send(event: BannerEvent) {
        val o = observer
        if (o == null) pending.add(event) else o.onEvent(event)
    }
}

class BannerViewModel(
    @JvmField val sdk: UsercentricsInstance,
    @JvmField val settings: UsercentricsSettings,
    @JvmField val controllerId: String,
    @JvmField val context: Context,
    @JvmField val options: UsercentricsOptions,
    @JvmField val locale: Locale,
    @JvmField val consentsService: UsercentricsInstance,
    @JvmField val location: UsercentricsLocation,
    @JvmField val tcfData: TCFData?,
    @JvmField val additionalConsent: String,
    @JvmField val dispatcher: Handler
) {
    @JvmField val events = BannerEvents()

    init {
        events.send(BannerEvent.Show)
    }

    fun acceptAll() = answer(ConsentResult.Status.ACCEPT_ALL, consentsService.saveChoice(true))

    fun denyAll() = answer(ConsentResult.Status.DENY_ALL, consentsService.saveChoice(false))

    /** Closing leaves the stored choice as it is. */
    fun close() = answer(ConsentResult.Status.NO_INTERACTION, null)

    /** The result goes out on the dispatcher's thread. */
    private fun answer(status: ConsentResult.Status, consents: List<UsercentricsServiceConsent>?) {
        val event = BannerEvent.Result(ConsentResult(status, consents))
        if (Looper.myLooper() == dispatcher.looper) events.send(event) else dispatcher.post { events.send(event) }
    }
}

/** Hands the view model's events on: a show shows the form, a result goes to the handler. */
class BannerObserver(private val handler: BannerResultHandler, private val viewModel: BannerViewModel) {
    fun onEvent(event: BannerEvent) {
        when (event) {
            is BannerEvent.Show -> handler.show(viewModel)
            is BannerEvent.Result -> handler.onResult(event.result)
        }
    }
}

class BannerResultHandler(
    private val sdk: UsercentricsInstance,
    private val layout: BannerLayout?,
    private val callback: ConsentFormCallback
) {
    fun show(viewModel: BannerViewModel) = callback.dialog.show(layout, viewModel)

    fun onResult(result: ConsentResult) {
        // A result without consents (the form closed) takes the stored ones.
        callback.onResult(if (result.services != null) result else ConsentResult(result.status, sdk.getConsents()))
    }
}

/** Completes the form with its result: the dialog hands it on and closes. */
class ConsentFormCallback(
    @JvmField val layout: UsercentricsLayout?,
    @JvmField val dialog: UsercentricsDialog,
    @JvmField val sdk: ConsentSdk
) {
    fun onResult(result: ConsentResult?) = dialog.finish(result)
}
