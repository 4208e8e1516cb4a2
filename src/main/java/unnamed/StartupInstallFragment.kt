/*
 * Runs the install page of the startup flow: it localizes the app, waits for feed data, and then
 * either shows a terms start button or restarts the start activity, or it shows a retry message on
 * failure. onCreateView registers a push receiver and either shows the failure at once or calls
 * startLocalizeRequest, which arms a 60-second timeout report and schedules the language-setting
 * task. When the receiver gets a LocalizeState.Result, it posts finishInstall to the main thread,
 * right away or after categories and feed config are ready. Every instance shares the companion
 * InstallState, so each outcome is reported once until a retry resets it. The stored install.retry
 * counter links failures, retries and the final success report.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.facebook.appevents.InternalAppEventsLogger
import com.opera.android.App
import com.opera.android.ConsentLevelResolver
import com.opera.android.EventDispatcher2
import com.opera.android.PushedContentHandler
import com.opera.android.Scheduler
import com.opera.android.bream.BreamManager
import com.opera.android.news.newsfeed.FeedConfig
import java.util.EnumSet
import java.util.concurrent.TimeUnit

open class StartupInstallFragment: BaseStartupFragment(AppNews.Page.INSTALL) {
    companion object {
        /**
         * Passed to DataReadyWaiter as its timeout: 30 s, which is 30 000 ms.
         */
        val TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)

        // Shared by all fragment instances so that each install outcome is reported only once.
        @JvmField
        val state: InstallState = InstallState()
    }
    override fun getScreenId() = NewsUiElement.STARTUP_INSTALL_FRAGMENT

    // Implemented by the host activity; notified whenever the page resumes.
    interface StartupHost {
        fun onRetryRequested()
    }

    var views: InstallViews? = null
    var pushListener: PushEventReceiver? = null
    /**
     * Guards showFailure so the failure message and its reports happen once; RetryRunnable clears
     * it.
     */
    var failureShown = false
    /**
     * These three flags pick the failure message and reason in showFailure. pushFailed and
     * decompressFailed survive recreation through the saved state; connectionBlocked does not.
     */
    var pushFailed = false
    var connectionBlocked = false
    var decompressFailed = false
    var analytics: InternalAppEventsLogger? = null
    var installLayout: InstallLayout? = null
    /**
     * Once set, onPageResumed reports the page as shown again on each resume while the terms are
     * unaccepted.
     */
    var startButtonShown = false

    /**
     * Both take the cached local-language check from init. fastInstall goes to the localize
     * request and the backend, and fastInstallReady goes to the failure logic.
     */
    val fastInstall: Boolean
    val fastInstallReady: Boolean
    var languageSettingReady = false
    var pendingTask: PendingTask? = null
    var scheduledTask: Runnable? = null
    var configWaiter: DataReadyWaiter? = null

    var retryCount = 0

    // Set once the feed has started loading behind the start button page.
    var started = false

    private val lifecycleHelper: FragmentLifecycleHelper

    init {
        // Look up local language support once and cache it
        if (StartActivity.localLanguageSupported == null) {
            StartActivity.localLanguageSupported = StartActivity.isLocalLanguageSupported()
        }
        // Cannot be null here, because the branch above fills the cache when it is empty; later
        // instances reuse the first result.
        fastInstallReady = StartActivity.localLanguageSupported!!
        fastInstall = fastInstallReady
        lifecycleHelper = FragmentLifecycleHelper(InstallLifecycleCallback(this), null)
        if (started) started = false
    }

    override fun onPageResumed() {
        if (!StartActivity.isTermsAccepted() && startButtonShown) {
            reportPageShown()
        }
        (activity as StartupHost?)?.onRetryRequested()
        super.onPageResumed()
    }

    override fun onPageShown(view: View) {
        super.onPageShown(view)
        AppNews.newsFeed().feedTracker.sendDownloadResult(NewsUiElement.STARTUP_INSTALL_FRAGMENT, "terms", true)
    }

    fun showFailure(showPolicy: Boolean) {
        // Ignored once the page is leaving or a failure is already up.
        if (isGone) return
        if (failureShown) return
        failureShown = true

        // Stops the pending language-setting task and the 60 s timeout report, so neither acts
        // after the failure is shown.
        timeoutTask?.let {
            Scheduler.cancel(it)
            timeoutTask = null
        }
        ThreadUtils.cancelOnMainThread(timeoutCallback)

        val message: String
        val action: String
        // Decompression failure gets its own message and an OK button, because its click exits the
        // process (see RetryClickListener); other failures offer to try again.
        if (decompressFailed) {
            message = getString(StringIds.welcome_no_space, getString(StringIds.app_name_title))
            action = getString(StringIds.ok_button)
        } else {
            message = getString(if (connectionBlocked) StringIds.startup_connection_blocked else StringIds.startup_download_failed)
            action = getResources().getString(StringIds.try_again_button)
        }

        views!!.show(message, action, ThrottledClickListener.throttle(RetryClickListener(this)), null, showPolicy)

        // Order matters: decompression wins first. Otherwise a successful push or a ready fast
        // install blames localization, so the network and pushed-content reasons are only chosen
        // when the push failed without fast install. For example, pushFailed=true,
        // fastInstallReady=false and connectionBlocked=true give BLOCKED_NETWORK.
        val reason = when {
            decompressFailed -> InstallFailure.FailureReason.LIB_DECOMPRESS_FAILED
            !pushFailed || fastInstallReady -> InstallFailure.FailureReason.LOC_REQUEST_FAILED
            connectionBlocked -> InstallFailure.FailureReason.BLOCKED_NETWORK
            else -> InstallFailure.FailureReason.PUSHED_CONTENT_REQUEST_FAILED
        }

        // Reported once across all instances until a retry resets InstallState.
        state.reportFailure(reason)

        // Diagnostic text sent as the Install_Fail_Status header of the error report.
        val errorMessage = StringBuilder()
        errorMessage.append("Localize Failed: ").append(LocalizeState.localizeFailed).append('\n')
        errorMessage.append("Fast Install: ").append(fastInstall).append('\n')
        errorMessage.append("Push Failed: ").append(pushFailed).append('\n')
        errorMessage.append("Connection Blocked: ").append(connectionBlocked).append('\n')
        errorMessage.append("Decompress Failed: ").append(decompressFailed).append('\n')
        errorMessage.append("Language Setting Ready: ").append(languageSettingReady).append('\n')
        errorMessage.append("Recommendations Language Region: ").append(AppSettings.getInstance().getRecommendationsLocale()).append('\n')
        // The flag is only read once the BREAM_LOADED stage is reached; before that, the literal
        // "unknown" is logged.
        errorMessage.append("Allow Compression Mode For Newsfeed: ").append(
            if (Scheduler.isReached(Scheduler.BREAM_LOADED))
                (BreamManager.getInstance().getSettings() as BreamManager.Settings).hasFlag(67108864)
            else "unknown"
        )
        ErrorReporter.report(InstallFailEvent("Install fail: $retryCount", errorMessage.toString()))
        // Analytics carry the one-letter reason code and the current locale.
        val bundle = bundleOf("rn" to reason.code, "lr" to LocalizeState.currentLocale.toString())
        analytics!!.logEvent("nif", bundle)
    }

    /** Shows the terms that the start button accepts. */
    fun bindStartButton(view: View) {
        view.findViewById<View>(ViewIds.terms)?.visibility = View.VISIBLE
    }

    /** Lets the feed load while the user reads the terms, so it is ready after the start button. */
    fun startLoading() {
        App.appState().getLocaleController().setActive(true)
    }

    /** The start button accepts the terms and goes on with the start flow. */
    fun onStartButtonClicked() {
        if (isGone) return
        (activity as StartActivity?)?.onTermsAccepted()
        // The restart runs on a later main-thread pass, after the terms-acceptance call returns.
        view?.post(retryTask)
    }

    /**
     * True once the fragment is detached, not added, or being removed. showFailure, the click
     * handlers and the waiter callback check it before touching views or state.
     */
    val isGone: Boolean
        get() = isDetached || !isAdded() || isRemoving()

    class InstallFailure(val reason: FailureReason) {
        // Each code is the short value sent as the analytics reason "rn".
        enum class FailureReason(val code: String) {
            LIB_DECOMPRESS_FAILED("d"),
            LOC_REQUEST_FAILED("l"),
            NO_TIMEOUT("t"),
            PUSHED_CONTENT_REQUEST_FAILED("p"),
            BLOCKED_NETWORK("b"),
            NEWS_FEED_SETTINGS_REQUEST_FAILED("s");
        }
    }

    class InstallState {
        var failureReported = false
        var successReported = false

        /**
         * NO_TIMEOUT is posted every time and neither checks nor sets failureReported, so a
         * timeout can be reported alongside another failure. Other reasons post only the first
         * time until the flag is cleared.
         */
        fun reportFailure(reason: InstallFailure.FailureReason) {
            if (reason == InstallFailure.FailureReason.NO_TIMEOUT) {
                EventDispatcher2.post(ReferrerInfo(RangeRef.INSTALL, reason.toString()))
                EventDispatcher2.post(InstallFailure(reason))
                return
            } else if (failureReported) {
                return
            }

            failureReported = true

            EventDispatcher2.post(ReferrerInfo(RangeRef.INSTALL, reason.toString()))
            EventDispatcher2.post(InstallFailure(reason))
        }
    }

    /**
     * Posted 60 s after each localize request. It is cancelled when the install finishes or fails,
     * or when the view is destroyed.
     */
    val timeoutCallback = Runnable {
        state.reportFailure(InstallFailure.FailureReason.NO_TIMEOUT)
    }
    /**
     * Holds the language-setting task scheduled by startLocalizeRequest so showFailure and
     * onDestroyView can cancel it.
     */
    var timeoutTask: Runnable? = null

    /**
     * Scheduled for the DECOMPRESS_FAILED stage. It shows the failure only if the views exist;
     * otherwise the flag alone later makes onCreateView show it.
     */
    val resumeTask : Runnable = Runnable {
        decompressFailed = true
        if (views != null) {
            showFailure(true)
        }
    }
    /**
     * Restarts the start activity in RESTART mode, and does nothing once the fragment has no
     * activity.
     */
    val retryTask = Runnable {
        val activity: Activity? = activity
        if (activity != null) {
            startActivity(StartActivity.makeStartFrom(activity, StartActivity.StartFrom.RESTART))
        }
    }

    class InstallRetryInfo(val retryCount: Int)

    /**
     * Changes and animates views, so it must run on the main thread; the push receiver posts it
     * there.
     */
    fun finishInstall(needShowStartButton: Boolean) {
        installLayout!!.resetHeroIconAnimation()
        ViewAnimations.animateVisibility(installLayout!!.headerView, false, 500, 0)
        ViewAnimations.animateVisibility(installLayout!!.progressView, false, 500, 0)

        timeoutTask = null
        /**
         * Localizing finished, so the pending timeout report is dropped.
         */
        ThreadUtils.cancelOnMainThread(timeoutCallback)

        val view = view

        view?.let {
            // The start button is only offered when it is asked for, enabled in the feed config,
            // and no city selection or login guide comes next; every other path restarts the start
            // activity.
            if (needShowStartButton &&
                FeedConfig.FeedConfigFlag.SUPPORT_TERMS_IN_INSTALL_PAGE.isEnabled(FeedConfig.PREFS) &&
                !LocalNewsCitySelectFragment.shouldShowCitySelect() &&
                !StartActivity.shouldShowLoginGuide()
            ) {
                val country = AppSettings.getInstance().getString("boot_country")
                // Terms are needed when the boot country is in either list. If the terms are
                // already accepted, the flow restarts at once.
                val needShowTerms =
                    AuthorizedDomainsConfig.TERMS_COUNTRIES.contains(country) || AuthorizedDomainsConfig.TERMS_COUNTRIES_EXTRA.contains(
                        country
                    )
                if (needShowTerms && !StartActivity.isTermsAccepted()) {
                    val newsFeed = AppNews.newsFeed()
                    val installViews = views!!
                    val startAction = ClickDispatcher5(4, this, newsFeed)
                    val startButton = installViews.startButton
                    // Swap the status views for the start button
                    if (startButton != null && startButton.visibility != View.VISIBLE) {
                        startButton.visibility = View.VISIBLE
                        installViews.messageView.visibility = View.GONE
                        installViews.secondaryMessageView.visibility = View.GONE
                        installViews.actionButton.visibility = View.GONE
                        installViews.spinner.stop()
                        startButton.setOnClickListener(ThrottledClickListener.throttle(startAction))
                        ViewAnimations.animateVisibility(startButton, true, 750, 166)
                    }
                    newsFeed.sendTrackedEvent(
                        NewsUiElement.STARTUP_INSTALL_FRAGMENT,
                        "start_bt",
                        false
                    )
                    bindStartButton(it)
                    startButtonShown = true
                    // Keeps startLoading to one call per fragment instance.
                    if (!started) {
                        started = true
                        startLoading()
                    }
                } else {
                    it.post(retryTask)
                }
            } else {
                it.post(retryTask)
            }
        }

        /**
         * Stored count of retries since the last success; a value above 0 means this success
         * followed at least one retry.
         */
        val i: Int = App.cookieManager(PrefFile.SESSION_RESTORE).getInt("install.retry", 0)

        /**
         * Success is posted once per InstallState reset, however often finishInstall runs.
         */
        if (!state.successReported) {
            state.successReported = true
            EventDispatcher2.post(InstallRetryInfo(i))
            EventDispatcher2.post(ReferrerInfo(RangeRef.INSTALL, TaskJsonCodec.concat(i, "Install success:")))
        }

        if (i > 0) {
            val editor = App.cookieManager(PrefFile.SESSION_RESTORE).MmkvEditor()
            editor.put("install.retry", null)
            editor.commitChanges(true)
        }

        /**
         * i comes from the stored prefs while retryCount lives only in this instance, so either
         * one being positive triggers the report.
         */
        if (i > 0 || retryCount > 0) {
            ErrorReporter.report(InstallRetryCountEvent("Install finished: $retryCount", i))
            val bundle = bundleOf("lr" to (LocalizeState.currentLocale.toString()))
            analytics!!.logEvent("nifs", bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the push and decompression failures are restored; a fresh start clears both.
        if (savedInstanceState != null) {
            pushFailed = savedInstanceState.getBoolean("pushFailed")
            decompressFailed = savedInstanceState.getBoolean("decompressFailed")
        } else {
            pushFailed = false
            decompressFailed = false
        }
        analytics = InternalAppEventsLogger(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        pushListener = PushEventReceiver()
        EventDispatcher2.register(pushListener)

        // resumeTask fires at the DECOMPRESS_FAILED stage; onDestroyView cancels it.
        Scheduler.schedule(resumeTask, Scheduler.DECOMPRESS_FAILED)

        val layout = inflater.inflate(LayoutIds.news_install_fragment, container, false)
        installLayout = InstallLayout(layout)
        views = InstallViews(layout, installLayout!!)
        installLayout!!.setup(null, true, false, 0L, true)
        if (!pushFailed) {
            AppSettings.getInstance()
        }

        // && binds tighter than ||, so pushFailed only forces the failure when fastInstallReady is
        // false; otherwise localizing starts.
        if (LocalizeState.localizeFailed || pushFailed && !fastInstallReady || decompressFailed) {
            showFailure(false)
        } else {
            startLocalizeRequest()
        }

        return layout
    }

    fun startLocalizeRequest() {
        timeoutTask = null

        // Report a timeout if localizing takes longer than a minute
        ThreadUtils.postToMainThreadDelayed(timeoutCallback, TimeUnit.SECONDS.toMillis(60))

        // Runs at the stage returned by resolveConsentLevel and stores whether the backend's
        // language setting is ready, a value that showFailure logs.
        timeoutTask = Runnable {
            val backend = AppNews.newsFeed()
            languageSettingReady = backend.onLanguageSettingReady(fastInstall)
        }

        val nextTime = ConsentLevelResolver.resolveConsentLevel(fastInstall)
        Scheduler.schedule(timeoutTask!!, nextTime)
    }

    override fun onDestroy() {
        lifecycleHelper.destroy()
        pendingTask?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Undoes the registration and scheduling from onCreateView, so nothing calls back into a
        // destroyed view.
        EventDispatcher2.unregister(pushListener)
        pushListener = null

        ThreadUtils.cancelOnMainThread(timeoutCallback)
        if (timeoutTask != null) {
            Scheduler.cancel(timeoutTask!!)
        }

        Scheduler.cancel(resumeTask)

        configWaiter?.cancel()
        configWaiter = null

        installLayout!!.destroyed = true
        installLayout!!.resetHeroIconAnimation()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pushFailed", pushFailed)
        outState.putBoolean("decompressFailed", decompressFailed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper starts once per instance, even when the view is created again.
        if (!lifecycleHelper.started) {
            lifecycleHelper.started = true
            lifecycleHelper.start()
        }
        AppNews.newsFeed().sendTrackedEvent(NewsUiElement.STARTUP_INSTALL_FRAGMENT, null, true)
    }

    inner class PushEventReceiver {
        /** The page this receiver reports to (read from Java, which can't name the outer instance). */
        @JvmField
        val outer: StartupInstallFragment = this@StartupInstallFragment

        @Subscribe
        fun onPushContent(content: PushedContentHandler.EmptyHolder) {
        }

        @Subscribe
        fun onLocaleReady(result: LocalizeState.Result) {
            // The onboarding steps read their flags from the categories and feed config, so the page goes on once
            // both are in (or at the page's timeout); the waiter runs on the main thread, as finishInstall needs. The
            // language step, when it comes next, waits for them itself (for the edition chosen there).
            if (StartActivity.shouldShowNewsLanguageChooser()) {
                ThreadUtils.postToMainThread(Runnable { finishInstall(true) })
                return
            }
            // Cancels any waiter left from an earlier result, so only the latest one can call
            // finishInstall.
            configWaiter?.cancel()
            configWaiter = DataReadyWaiter(EnumSet.of(DataReadyWaiter.DataType.NEWS_FEED_CATEGORIES, DataReadyWaiter.DataType.FEED_CONFIG),
                Consumer2<Boolean> { if (!isGone) finishInstall(true) }, 20L, TIMEOUT_MILLIS)
            configWaiter!!.schedule(20L, TIMEOUT_MILLIS)
        }
    }

    class RetryClickListener(val fragment: StartupInstallFragment): View.OnClickListener {
        override fun onClick(v: View?) {
            if (fragment.isGone) return

            // After a decompression failure, the only action is to exit the process.
            if (fragment.decompressFailed) {
                System.exit(0)
            } else {
                fragment.views!!.show(null, null, null, RetryRunnable(this), true)
            }
        }
    }

    class RetryRunnable(val owner: RetryClickListener) : Runnable {
        override fun run() {
            val fragment = owner.fragment

            if (fragment.isGone) return

            // Resetting the shared state lets the next failure or success be reported again.
            state.failureReported = false
            state.successReported = false

            EventDispatcher2.post(ReferrerInfo(RangeRef.INSTALL, "Install retry"))
            fragment.failureShown = false

            val prefs = App.cookieManager(PrefFile.SESSION_RESTORE)
            val i: Int = prefs.getInt("install.retry", 0)
            //install count growth with every retry
            val editor = prefs.MmkvEditor()
            editor.putInt("install.retry", i + 1)
            editor.commitChanges(true)

            // Re-arms the timeout and reschedules the language-setting task before the push flags
            // are cleared.
            fragment.startLocalizeRequest()
            if (fragment.pushFailed) {
                fragment.pushFailed = false
                fragment.connectionBlocked = false
                AppSettings.getInstance()
            }
            // Localization itself is restarted only when that step had failed.
            if (LocalizeState.localizeFailed) {
                LocalizeState.restart(fragment.activity)
            }
            // This count appears in the names of later failure and finish reports.
            fragment.retryCount++
            ErrorReporter.report(LoggedException("Install retry: " + fragment.retryCount))
            val bundle = bundleOf("lr" to LocalizeState.currentLocale.toString())
            fragment.analytics!!.logEvent("nifr", bundle)
        }
    }
}
