/*
 * Shows the consent form for one activity as an observer of that activity's lifecycle. On start,
 * onStart gives up and completes the callback if the activity is finishing or the manager already
 * has a form up. Otherwise it sets formShowing, works out a numeric source from the current
 * screen, builds a UsercentricsDialog and wires a BannerViewModel from the shared SDK instance to
 * result handlers, then records the showing in the CMP prefs and posts a shown event. onDestroy
 * unregisters the observer, clears formShowing and dismisses the dialog if one was made, then
 * completes the callback. ConsentCallback runs its consumer only once, so any completion after the
 * first does nothing.
 */
package com.opera.android.consent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.opera.android.EntityDeletionAdapter
import com.opera.android.browser.BaseBrowserPageFragment
import com.opera.android.news.newsfeed.FeedConfig
import java.lang.ref.WeakReference
import com.usercentrics.sdk.AnalyticsEvent
import com.usercentrics.sdk.BannerLayout
import com.usercentrics.sdk.BannerObserver
import com.usercentrics.sdk.BannerResultHandler
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.BannerViewModel
import com.usercentrics.sdk.ConsentFormCallback
import com.usercentrics.sdk.FirstLayerStyleSettings
import com.usercentrics.sdk.PopupPosition
import com.usercentrics.sdk.SdkStateException
import com.usercentrics.sdk.SecondLayerStyleSettings
import com.usercentrics.sdk.UsercentricsDialog
import com.usercentrics.sdk.UsercentricsInstance
import com.usercentrics.sdk.UsercentricsLayout
import unnamed.AbstractClipDetailFragment
import unnamed.ActionRunnable4
import unnamed.BaseCommentFragment
import com.opera.android.BaseFragment
import unnamed.ConsentResultHandler
import unnamed.DownloadFullscreenFragment
import unnamed.EditorHelper
import unnamed.FullscreenClipFragment
import unnamed.GeneralStyleSettings
import unnamed.ImageModel
import unnamed.PolicyHolder
import unnamed.R
import unnamed.ShownEventAction
import unnamed.StartActivity

/**
 * Added to the activity's lifecycle by ConsentManager.showConsentForm and removed again by itself,
 * so each instance handles at most one showing of the form.
 */
class ConsentFormObserver(
    @JvmField val activity: FragmentActivity,
    @JvmField val callback: ConsentManager.ConsentCallback,
    @JvmField val placement: ConsentManager.Placement,
    @JvmField val manager: ConsentManager,
    @JvmField val cancelable: Boolean,
    @JvmField val fullScreen: Boolean
) : DefaultLifecycleObserver {

    /**
     * Held weakly so this observer does not keep the dialog alive. A non-null value also marks
     * that the form was already built, which makes later onStart calls return early.
     */
    @JvmField
    var dialogRef: WeakReference<UsercentricsDialog>? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer unregisters itself so it never gets calls from a destroyed activity.
        activity.lifecycle.removeObserver(this)

        dialogRef?.let { ref ->
            manager.formShowing = false
            val dialog = ref.get()
            // The reference is cleared before dismissing, so the form counts as gone even if
            // dismiss throws.
            dialogRef = null
            dialog?.let { v ->
                try {
                    // A RuntimeException from dismissing is swallowed so that the callback below
                    // still completes.
                    v.dismiss()
                } catch (ignored: RuntimeException) {
                }
            }
        }
        // The empty Outcome only reaches the consumer if nothing has completed the callback yet;
        // otherwise the call does nothing.
        callback.complete(ConsentManager.Outcome())
    }

    override fun onStart(owner: LifecycleOwner) {
        // onStart runs again after every stop and start, so a form that was already built is not
        // built a second time.
        if (dialogRef != null)
            return
        if (activity.isFinishing) {
            activity.lifecycle.removeObserver(this)
            callback.complete(ConsentManager.Outcome())
            return
        }
        // Only one form per manager: a second request completes at once instead of stacking
        // another dialog.
        if (manager.formShowing) {
            activity.lifecycle.removeObserver(this)
            callback.complete(ConsentManager.Outcome())
            return
        }
        manager.formShowing = true

        // The source defaults to 1. It is 2 on StartActivity, 3 for a browser page, and 4 for a
        // page or overlay host whose delegate is one of the listed comment, clip or download
        // fragments. For example, a PageFragment delegating to a FullscreenClipFragment gives 4.
        var source = 1
        if (activity is StartActivity) {
            source = 2
        } else {
            // If the fragment manager is missing or destroyed, or its back stack is empty, the
            // fragment lookup is skipped and the source stays 1.
            val fm = activity.getSystemService(
                "com.opera.android.utilities.CURRENT_TAB_FRAGMENT_MANAGER_SERVICE"
            ) as FragmentManager?
            if (fm != null && !fm.isDestroyed && fm.backStackEntryCount > 0) {
                when (val fragment = fm.findFragmentById(R.id.tab_fragment_container)) {
                    is BaseBrowserPageFragment -> {
                        source = 3
                    }

                    is BaseFragment.DelegateHost -> {
                        if (fragment is BaseFragment.PageFragment || fragment is BaseFragment.OverlayFragment) {
                            source = when (fragment.delegate) {
                                is BaseCommentFragment, is AbstractClipDetailFragment<*>, is FullscreenClipFragment, is DownloadFullscreenFragment -> {
                                    4
                                }

                                else -> {
                                    1
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // The form can be cancelled when the caller passed cancelable or the feed flag is on. When
        // it cannot be cancelled, the system back button is disabled; null leaves the SDK default.
        val cancellable = cancelable ||
            FeedConfig.FeedConfigFlag.ENABLE_CMP_CONSENT_FORM_CANCEL.isEnabled(FeedConfig.PREFS)
        val style = GeneralStyleSettings(
            logo = ImageModel.ImageDrawableId(R.drawable.icon),
            disableSystemBackButton = if (cancellable) null else true
        )

        // The first layer is forced to the Full layout only when fullScreen is set. The second
        // layer gets true only when the form is cancellable.
        val bannerSettings = BannerSettings(
            style,
            FirstLayerStyleSettings(
                if (fullScreen) UsercentricsLayout.Full else null
            ),
            SecondLayerStyleSettings(
                if (cancellable) true else null
            )
        )

        val dialog = UsercentricsDialog(activity, bannerSettings)
        dialogRef = WeakReference(dialog)
        val resultHandler = ConsentResultHandler(this, activity, callback, placement, source)
        // The layout is read back from the settings built above, so here it is either Full or
        // null, and bannerLayout becomes FULL or null.
        val layout = bannerSettings.firstLayer?.layout
        dialog.resultCallback = resultHandler
        // Throws if the SDK is not ready yet, which means the SDK must be ready before the form is
        // shown.
        val sdk = PolicyHolder.getSharedInstance()

        val bannerLayout = if (layout != null) {
            when (layout) {
                is UsercentricsLayout.Sheet -> BannerLayout.SHEET
                is UsercentricsLayout.Full -> BannerLayout.FULL
                is UsercentricsLayout.Popup -> if (layout.position == PopupPosition.CENTER)
                    BannerLayout.POPUP_CENTER else BannerLayout.POPUP_BOTTOM
            }
        } else {
            null
        }

        val formCallback = ConsentFormCallback(layout, dialog, sdk)
        val sdkImpl = sdk as UsercentricsInstance
        val components = sdkImpl.components
        // Throws SdkStateException when the settings state has no settings yet.
        val uiSettings = components.settingsState().value.settings()
            ?: throw SdkStateException(
                "Usercentrics is still initializing. Please, check if you are trying to show the UI before the `isReady` was invoked.",
                null
            )
        val controllerId = sdkImpl.controllerId()
        val settingsService = components.settingsService()
        val languageService = components.languageService()
        val consentsService = components.consentsService().value
        val locationService = components.locationService().value
        val tcfService = sdkImpl.tcfService()
        val additionalConsentService = components.additionalConsentService().value
        val dispatcher = components.dispatcher()
        val uiDependencies = components.uiDependencies()
        // The view model is assembled from the SDK instance's own components. Subscribing the
        // BannerObserver to its events routes them to BannerResultHandler, together with the
        // banner layout and the form callback.
        val viewModel = BannerViewModel(
            sdkImpl,
            uiSettings,
            controllerId,
            uiDependencies,
            settingsService,
            languageService,
            consentsService,
            locationService,
            tcfService,
            additionalConsentService,
            dispatcher
        )
        val bannerResultHandler = BannerResultHandler(sdkImpl, bannerLayout, formCallback)
        val bannerObserver = BannerObserver(bannerResultHandler, viewModel)
        viewModel.events.subscribe(bannerObserver)
        // Reports the shown event to the SDK's analytics.
        sdkImpl.track(AnalyticsEvent.CMP_SHOWN)

        // The show timestamp stored here is what initUsercentrics compares with its 13-month
        // cutoff. The ever-shown flag is also written here.
        val cmpPrefs = ConsentManager.cmpPrefs
        val editor = EditorHelper.create(cmpPrefs, cmpPrefs)
        editor.putLong("last_show_consent_form_timestamp", System.currentTimeMillis())
        editor.putBoolean("consent_form_ever_shown", true)
        editor.commit(true)
        // The count is read and written back as count + 1, so a first showing turns 0 into 1.
        // initUsercentrics and migrateForceCollectFlag both check whether it equals 1.
        val count = ConsentManager.consentFormShownCount
        val countEditor = EditorHelper.create(cmpPrefs, cmpPrefs)
        countEditor.putInt("consent_form_shown_count", count + 1)
        countEditor.commit(true)

        // Posts the shown event with the same placement and source that were given to the result
        // handler.
        EntityDeletionAdapter.post(
            ActionRunnable4(ShownEventAction(placement, source), 1),
            EntityDeletionAdapter.CONSENT_FORM_SHOWN
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }
}
