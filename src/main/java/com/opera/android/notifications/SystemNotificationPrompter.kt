/*
 * Decides when and how to ask the user to turn on system notifications, and falls back to a
 * location-permission popup when no notification prompt is shown. An instance holds one activity
 * through a weak reference and waits until the app-ready event has set ready and feedConfig is
 * non-null; only then does onResume run the prompt flow, once. Companion functions keep per-kind
 * prompt counts and timestamps in the system notification preferences and limit each kind by
 * configured max counts and hour intervals. showPrompt picks a dialog or sheet by prompt style,
 * and for some styles defers once while news data or keywords are missing. Results from system
 * settings go through handleSettingsResult, which saves switch choices and may chain the location
 * popup.
 */
package com.opera.android.notifications

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.MainActivity
import com.opera.android.news.newsfeed.FeedConfig
import com.opera.android.notifications.EnableSystemNotificationPrompt.PromptKind
import com.opera.android.settings.SettingsManager
import com.opera.android.settings.SwitchButton
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Lifecycle
import unnamed.AppReadyEvent
import unnamed.AppSettings
import unnamed.FeedConfigWatcher
import unnamed.ConfigUpdateAction
import unnamed.DelayedPromptAction
import unnamed.DelayedTask
import unnamed.Subscribe
import unnamed.GpsPopupDialog
import unnamed.ItemAdapter
import unnamed.KeywordsPromptDialog
import unnamed.ExecutorHolder
import unnamed.NotificationHelper
import unnamed.NotificationPermissionListener
import unnamed.RequestCodes2
import unnamed.PushTokenSync
import unnamed.SettingOption
import unnamed.LayoutIds
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import unnamed.LocalNewsData
import unnamed.LocalNewsUtils
import unnamed.LocationAccess
import unnamed.NewsPromptDialog
import unnamed.NewsPromptSheetFactory
import unnamed.PermissionManager
import unnamed.PermissionResultCallback
import unnamed.PrefFile
import unnamed.PromptAwareActivity
import unnamed.DialogBuilder2.DialogConfig
import unnamed.SimplePromptHost
import unnamed.SystemSettingsResultCallback
import unnamed.TaskCallback
import unnamed.ThreadUtils

class SystemNotificationPrompter(activity: FragmentActivity) {
    /**
     * Set by PromptEventListener when the app-ready event arrives; onResume and the lifecycle
     * observer do nothing until it is true and feedConfig is non-null.
     */
    @JvmField
    var ready = false
    /**
     * Used by prompt styles 3 and 4: the first showPrompt call that finds no news data or keywords
     * only sets this and returns, and a later call shows the generic dialog instead of waiting
     * again.
     */
    @JvmField
    var deferred = false
    @JvmField
    var newsData: LocalNewsData? = null
    @JvmField
    var keywords: String? = null
    @JvmField
    var feedConfig: FeedConfig? = null
    /**
     * Started in init only for prompt style 4, or for style 3 when a NORMAL prompt is allowed;
     * cancelled in release.
     */
    private val delayedTask = DelayedTask(TaskCallback(DelayedPromptAction(this, 0)))
    /**
     * Retries the flow on every resume in case the app-ready event and the config came in before
     * the activity was resumed; onResume removes it once the flow starts.
     */
    @JvmField
    val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (ready && feedConfig != null)
                scheduleResumePrompt()
        }
    }
    /**
     * Started in init and stopped in release, so it lives exactly as long as this prompter.
     */
    private val scheduler = FeedConfigWatcher(
        TaskCallback(ConfigUpdateAction(this)),
        null
    )
    /**
     * Weak so the prompter does not keep the activity alive; after release clears it, onResume and
     * showPrompt return at once.
     */
    @JvmField
    val activityRef: WeakReference<FragmentActivity> = WeakReference(activity)
    @JvmField
    var listener: PromptEventListener? = null
    /**
     * Makes onResume run the prompt flow at most once per instance, even though both the observer
     * and the app-ready event can call it.
     */
    private var flowStarted = false

    companion object {
        /**
         * Most keys get kind.suffix appended so each prompt kind has its own counter and
         * timestamp; KEY_LAST_PROMPT_TIME is also stored without a suffix as the time of the last
         * prompt of any kind.
         */
        private const val KEY_PROMPT_COUNT = "prompt_count"
        private const val KEY_LAST_PROMPT_TIME = "last_prompt_time"
        private const val KEY_OPEN_SYSTEM_SETTINGS_FAILURE = "open_system_settings_failure"
        private const val KEY_GPS_POPUP_TIME = "gps_popup_time"
        private const val KEY_GPS_POPUP_COUNT_AFTER_NOTIFICATION_PERMISSION = "gps_popup_count_after_notification_permission"
        private const val KEY_GPS_POPUP_COUNT_WITHOUT_NOTIFICATION_PERMISSION = "gps_popup_count_without_notification_permission"
        private const val KEY_LANDING_PAGE_DISPLAY_TIME = "landing_page_display_time"

        @JvmField
        val localNewsPrefs: PrefFile.MmkvPreferences = App.cookieManager(PrefFile.LOCAL_NEWS)
        @JvmField
        val systemNotificationPrefs: PrefFile.MmkvPreferences = App.cookieManager(PrefFile.SYSTEM_NOTIFICATION_SETTINGS)

        /**
         * Adds one to the kind's stored count and stamps both the kind's own time and the shared
         * time. For example, two NORMAL prompts leave a NORMAL count of 2, and the shared time
         * then holds off other kinds for a day.
         */
        @JvmStatic
        fun recordPrompt(kind: PromptKind) {
            val now = System.currentTimeMillis()
            val editor = systemNotificationPrefs.MmkvEditor()
            editor.putInt(KEY_PROMPT_COUNT + kind.suffix, getPromptCount(kind) + 1)
            editor.putLong(KEY_LAST_PROMPT_TIME + kind.suffix, now)
            editor.putLong(KEY_LAST_PROMPT_TIME, now)
            editor.apply()
        }

        /**
         * A kind is due when its stored count is below its configured max and at least its
         * configured number of hours has passed since its own last prompt. A missing timestamp
         * reads as 0, so a kind that has never been shown passes the interval check.
         */
        @JvmStatic
        fun isPromptDue(kind: PromptKind): Boolean {
            val now = System.currentTimeMillis()
            val cookies = systemNotificationPrefs

            val totalCount = when (kind) {
                PromptKind.SYSTEM -> FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_SYSTEM_DIALOG_MAX_COUNT.getValue(FeedConfig.PREFS)
                PromptKind.NORMAL -> FeedConfig.IntOption.ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_MAX_COUNT.getValue(FeedConfig.PREFS)
                // Other kinds wait at least a day after the last prompt of any kind
                else -> if (now - cookies.getLong(KEY_LAST_PROMPT_TIME, 0) >= TimeUnit.DAYS.toMillis(1)) {
                    FeedConfig.IntOption.ENABLE_SYSTEM_NOTIFICATION_SETTINGS_PROMPT_MAX_COUNT_OTHER.getValue(FeedConfig.PREFS)
                } else {
                    return false
                }
            }
            val intervalHour = when (kind) {
                PromptKind.SYSTEM -> FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_SYSTEM_DIALOG_INTERVAL_HOUR.getValue(FeedConfig.PREFS)
                PromptKind.NORMAL -> FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_INTERVAL_HOUR.getValue(FeedConfig.PREFS)
                else -> FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_INTERVAL_HOUR_OTHER.getValue(FeedConfig.PREFS)
            }

            // Example: max 3, interval 24 hours, count 1, last shown 30 hours ago gives true;
            // shown 20 hours ago gives false, and so does a count of 3 at any age.
            return (getPromptCount(kind) < totalCount) && (now - cookies.getLong(KEY_LAST_PROMPT_TIME + kind.suffix, 0)) >= TimeUnit.HOURS.toMillis(intervalHour.toLong())
        }

        @JvmStatic
        fun getPromptCount(kind: PromptKind): Int {
            return systemNotificationPrefs.getInt(KEY_PROMPT_COUNT + kind.suffix, 0)
        }

        @JvmStatic
        fun getPromptStyle(): Int {
            return FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_STYLE.getValue(FeedConfig.PREFS)
        }

        /**
         * Checks whether notifications are enabled after the user returns from system settings.
         * The switch statistics are reported and saved only when they are enabled, together with
         * an executor refresh and push token sync. The location popup is attempted in both cases.
         */
        @JvmStatic
        fun handleSettingsResult(activity: Activity, kind: PromptKind, statistics: HashMap<String, SwitchButton>?) {
            val statisticsEnabled = NotificationHelper.areNotificationsEnabled()
            EnableSystemNotificationPrompt.reportResult(activity, kind, if (statisticsEnabled) "system enable" else "system disable", if (statisticsEnabled) statistics else null)
            if (statisticsEnabled) {
                ExecutorHolder.getInstance().refresh(activity, false)
                PushTokenSync.onPushSettingsChanged()
                statistics?.let { saveSwitchOptions(it, activity) }
            }
            showLocationPopupAfterPush(activity)
        }

        /**
         * When previouslyNotGranted is false there is nothing to ask, so the flow goes straight to
         * the location popup. Otherwise it uses the runtime POST_NOTIFICATIONS request when the
         * host can request it, or else opens the app's notification settings. A failure to open
         * them sets a per-kind flag, and canShowPrompt then refuses that kind from then on.
         */
        @JvmStatic
        fun requestPermission(previouslyNotGranted: Boolean, activity: Activity, kind: PromptKind, statistics: HashMap<String, SwitchButton>?) {
            if (!previouslyNotGranted) {
                showLocationPopupAfterPush(activity)
                return
            }
            App.featureFlags().let {
                if (it.host?.canRequest("android.permission.POST_NOTIFICATIONS") ?: false) {
                    it.requestPostNotifications(PermissionResultCallback(activity, kind, statistics))
                } else {
                    if (!NotificationHelper.openAppNotificationSettings(activity, RequestCodes2.nextRequestCode(null), SystemSettingsResultCallback(activity, kind, statistics, 0))) {
                        val editor = systemNotificationPrefs.MmkvEditor()
                        editor.putBoolean(KEY_OPEN_SYSTEM_SETTINGS_FAILURE + kind.suffix, true)
                        editor.commitChanges(true)
                    }
                }
            }
        }

        /**
         * Refuses when notifications are already on or when opening system settings once failed
         * for this kind; otherwise defers to the count and interval check.
         */
        @JvmStatic
        fun canShowPrompt(kind: PromptKind): Boolean {
            if (NotificationHelper.areNotificationsEnabled() || systemNotificationPrefs.getBoolean(KEY_OPEN_SYSTEM_SETTINGS_FAILURE + kind.suffix, false)) {
                return false
            }
            return isPromptDue(kind)
        }

        /**
         * Needs the configured popup flag. It is then true when the host can request
         * POST_NOTIFICATIONS, or when the stored int for that permission is 0, which includes a
         * missing entry.
         */
        @JvmStatic
        fun isPermissionPromptDue(): Boolean {
            val canShow = FeedConfig.FeedConfigFlag.ENABLE_NOTIFICATION_PERMISSION_PROMPT_POPUP.getValue(FeedConfig.PREFS)
            if (!canShow) return false
            val granted = App.featureFlags().host?.canRequest("android.permission.POST_NOTIFICATIONS") ?: false
            return granted || App.featureFlags().permissionPrefs.getInt("android.permission.POST_NOTIFICATIONS", 0) == 0
        }

        /**
         * Runs only on MainActivity and only while the count of popups shown after a push
         * permission is below its configured max. The count grows only when a popup is actually
         * shown.
         */
        @JvmStatic
        fun showLocationPopupAfterPush(activity: Activity?) {
            if (activity !is MainActivity) return
            val count = localNewsPrefs.getInt(KEY_GPS_POPUP_COUNT_AFTER_NOTIFICATION_PERMISSION, 0)
            if (count >= FeedConfig.IntOption.GPS_POPUP_MAX_COUNT_AFTER_NOTIFICATION_PERMISSION.getValue(FeedConfig.PREFS)) {
                return
            }
            if (showLocationPopup(activity, "after push permission")) {
                val editor = localNewsPrefs.MmkvEditor()
                editor.putInt(KEY_GPS_POPUP_COUNT_AFTER_NOTIFICATION_PERMISSION, count + 1)
                editor.apply()
            }
        }

        /**
         * Shows the GPS popup only when the location status is 0 or 2, more than 24 hours have
         * passed since the last popup and coarse location is not granted. The time is saved before
         * showing, so both callers share one 24-hour limit. Returns true only when the dialog was
         * queued.
         */
        @JvmStatic
        fun showLocationPopup(context: Context, from: String): Boolean {
            val now = System.currentTimeMillis()
            val locationAccuracy = LocationAccess.getStatus()
            if (locationAccuracy == 0 || locationAccuracy == 2) {
                if (now - localNewsPrefs.getLong(KEY_GPS_POPUP_TIME, 0) > TimeUnit.HOURS.toMillis(24)) {
                    if (
                        !PermissionManager.isGranted(
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                    ) {
                        val editor = localNewsPrefs.MmkvEditor()
                        editor.putLong(KEY_GPS_POPUP_TIME, now)
                        editor.apply()
                        GpsPopupDialog().apply { arguments = Bundle().apply { putString("from", from) } }.showInDialogQueue(context)
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Like showLocationPopupAfterPush but with its own counter and max, and tagged "startup";
         * used as the fallback whenever no notification prompt can be shown.
         */
        @JvmStatic
        fun showLocationPopupWithoutPush(activity: Activity?) {
            if (activity !is MainActivity) return
            val count = localNewsPrefs.getInt(KEY_GPS_POPUP_COUNT_WITHOUT_NOTIFICATION_PERMISSION, 0)
            if (count < FeedConfig.IntOption.GPS_POPUP_MAX_COUNT_WITHOUT_NOTIFICATION_PERMISSION.getValue(FeedConfig.PREFS)) {
                if (showLocationPopup(activity, "startup")) {
                    val editor = localNewsPrefs.MmkvEditor()
                    editor.putInt(KEY_GPS_POPUP_COUNT_WITHOUT_NOTIFICATION_PERMISSION, count + 1)
                    editor.apply()
                }
            }
        }

        /**
         * Marks that extra push options were reported, then applies each switch. The name is tried
         * first as a notification channel, then as a SettingOption key, and otherwise is stored
         * under a generic "push_setting_option_" key. The news bar channel is toggled through
         * ExecutorHolder instead of the settings manager.
         */
        @JvmStatic
        fun saveSwitchOptions(statistics: HashMap<String, SwitchButton>, context: Context) {
            val settingsManager = AppSettings.getSettingsManager()
            settingsManager.setInt("report_other_push_options", 1)
            for ((name, button) in statistics) {
                val enabled = button.switchView.isChecked
                val channel = NotificationChannelManager.findChannel(name)
                val type = SettingOption.fromKey(name)
                when {
                    channel != null -> {
                        if (channel == NotificationChannelManager.newsBarChannel) {
                            ExecutorHolder.getInstance().setEnabled(context, enabled)
                        } else {
                            settingsManager.setNotificationEnabled(channel, enabled)
                        }
                    }
                    type != null -> {
                        settingsManager.setInt(SettingsManager.pushOptionKey(type), if (enabled) 1 else 0)
                    }
                    else -> {
                        settingsManager.setInt("push_setting_option_$name", if (enabled) 1 else 0)
                    }
                }
            }
        }
    }

    /**
     * Registers the one-shot app-ready listener before anything else so the event can set ready.
     * By Kotlin precedence, style 4 starts the delayed task even when canShowPrompt(NORMAL) is
     * false.
     */
    init {
        val eventListener = PromptEventListener()
        listener = eventListener
        EventDispatcher2.register(eventListener)
        if ((canShowPrompt(PromptKind.NORMAL) && getPromptStyle() == 3) || getPromptStyle() == 4) {
            delayedTask.start()
        }
        activity.lifecycle.addObserver(lifecycleObserver)
        scheduler.start()
    }

    /**
     * Undoes init: unregisters the listener if it has not already removed itself, cancels the
     * delayed task, clears the activity reference and stops the config watcher.
     */
    fun release() {
        val current = listener
        if (current != null) {
            EventDispatcher2.unregister(current)
            listener = null
        }
        delayedTask.cancel()
        activityRef.clear()
        scheduler.stop()
    }

    /**
     * Requires a live activity that is at least RESUMED, ready, a non-null feedConfig and a flow
     * that has not started yet. Removing the observer after flowStarted is set stops later resumes
     * from calling again.
     */
    fun onResume() {
        val activity = activityRef.get() ?: return
        if (!(activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && ready)) return
        if (feedConfig == null) return
        if (flowStarted) return
        flowStarted = true
        activity.lifecycle.removeObserver(lifecycleObserver)

        // Set once a notification prompt path is chosen, even if that path shows nothing.
        // showPrompt does its own location-popup fallback when it cannot show a prompt.
        var promptShown = false
        if (!NotificationHelper.areNotificationsEnabled()) {
            // A missing landing page time reads as 0, so this check passes when none was saved.
            // Example: with a 24-hour interval, a landing page shown 10 hours ago skips the prompt
            // and leads to the location popup.
            if (System.currentTimeMillis() - App.cookieManager(PrefFile.SYSTEM_NOTIFICATION_SETTINGS).getLong(KEY_LANDING_PAGE_DISPLAY_TIME, 0) > TimeUnit.HOURS.toMillis(FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_INTERVAL_HOUR.getValue(FeedConfig.PREFS).toLong())) {

                // Strategies 0 and 2 use the in-app prompt; 1 and any other value try the system
                // permission dialog first.
                when (FeedConfig.IntOption.SYSTEM_NOTIFICATION_SETTINGS_PROMPT_STRATEGY.getValue(FeedConfig.PREFS)) {
                    0 -> showPrompt(PromptKind.NORMAL, false)
                    1 -> showSystemPrompt()
                    2 -> showPrompt(PromptKind.NORMAL, false)
                    else -> showSystemPrompt()
                }
                promptShown = true
            }
        }
        if (!promptShown) {
            showLocationPopupWithoutPush(activity)
        }
    }

    /**
     * On Android 13 and later, with the SYSTEM kind due, it may first queue the explanatory popup
     * sheet on MainActivity, then records the SYSTEM prompt and asks for POST_NOTIFICATIONS.
     * Before Android 13, or when SYSTEM is not due, it falls back to the in-app NORMAL prompt.
     */
    fun showSystemPrompt() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isPromptDue(PromptKind.SYSTEM)) {
            if (isPermissionPromptDue()) {
                (activityRef.get() as? MainActivity)?.let {
                    (it.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE") as ItemAdapter).enqueue(DialogConfig(LayoutIds.notification_prompt_popup, null, false))
                }
            }
            recordPrompt(PromptKind.SYSTEM)
            App.featureFlags().requestPostNotifications(NotificationPermissionListener(this))
        } else {
            showPrompt(PromptKind.NORMAL, false)
        }
    }

    /**
     * When the permission popup would be shown, the flow runs after 10000 ms (10 seconds) instead
     * of at once. Called from the lifecycle observer and from the app-ready event.
     */
    fun scheduleResumePrompt() {
        if (isPermissionPromptDue()) {
            ThreadUtils.postDelayed(Runnable { onResume() }, 10000L)
        } else {
            onResume()
        }
    }

    /**
     * With useNotificationSystemPop set, the eligibility checks are skipped and a prompt is always
     * chosen. Otherwise any failed check shows the location popup instead.
     */
    fun showPrompt(kind: PromptKind, useNotificationSystemPop: Boolean) {
        val activity = activityRef.get() ?: return
        if (!useNotificationSystemPop) {
            if (!canShowPrompt(kind)) {
                showLocationPopupWithoutPush(activity)
                return
            }
            val activityContract = activityRef.get()
            if (activityContract is PromptAwareActivity) {
                val credits = kind == PromptKind.NORMAL
                // Since credits is true only for NORMAL, allowsPrompt gets true for other kinds.
                // The allowsNormalPrompt test blocks only a NORMAL prompt with style 0.
                if (!activityContract.isPromptAvailable() || !activityContract.allowsPrompt(!credits) || (!activityContract.allowsNormalPrompt() && credits && (kind != PromptKind.NORMAL || getPromptStyle() == 0))) {
                    showLocationPopupWithoutPush(activity)
                    return
                }
            } else if (activityContract !is SimplePromptHost || kind != PromptKind.NORMAL || getPromptStyle() != 1) {
                showLocationPopupWithoutPush(activity)
                return
            }
        }

        // On a SimplePromptHost every kind and style ends in the same generic dialog.
        if (activity is SimplePromptHost) {
            if (kind == PromptKind.NORMAL) {
                when (getPromptStyle()) {
                    1 -> SystemNotificationDialog().showInDialogQueue(activity)
                    else -> SystemNotificationDialog().showInDialogQueue(activity)
                }
            } else {
                SystemNotificationDialog().showInDialogQueue(activity)
            }
        } else if (kind != PromptKind.NORMAL || getPromptStyle() == 0) {
            (activity.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE") as ItemAdapter).enqueue(DialogConfig(LayoutIds.enable_system_notification_sheet, PromptAttachListener(activity, kind), false))
        } else {
            when (getPromptStyle()) {
                // Uses the first local news item. Two or fewer selected cities get the
                // NewsPromptDialog with the title and first image; more cities get the news sheet.
                // A missing title or empty images fall through to the generic dialog.
                3 -> {
                    val localNews = newsData
                    if (localNews == null || localNews.items.isEmpty()) {
                        if (!deferred) {
                            deferred = true
                            return
                        }
                        SystemNotificationDialog().showInDialogQueue(activity)
                    } else {
                        val selectedRanges = LocalNewsUtils.getSelectedCities(activity)
                        val itemData = localNews.items[0]
                        if (!itemData.imageUrls.isNullOrEmpty()) {
                            val title = itemData.title
                            val images = itemData.imageUrls
                            if (title != null) {
                                if (selectedRanges.size <= 2) {
                                    val imageUrl = images!![0]
                                    NewsPromptDialog().apply {
                                        arguments = Bundle().apply {
                                            putString("title_key", title)
                                            putString("image_url", imageUrl)
                                        }
                                    }.showInDialogQueue(activity)
                                } else {
                                    val cityArticleUrl = images!![0]
                                    (activity.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE") as ItemAdapter).enqueue(DialogConfig(LayoutIds.enable_system_notification_news_sheet, NewsPromptSheetFactory(activity, title, cityArticleUrl), false))
                                }
                                return
                            }
                        }
                        SystemNotificationDialog().showInDialogQueue(activity)
                    }
                }
                // feedConfig's demo articles go to the sheet listener, or null when there is no
                // config.
                6 -> {
                    val sheetQueue = activity.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE") as ItemAdapter
                    val config = DialogConfig(LayoutIds.popup_system_notification_animation_news_sheet, SheetResultListener(feedConfig?.demoArticles), false)
                    sheetQueue.enqueue(config)
                }
                // Keywords present show the keywords dialog. Missing keywords defer the first
                // call, and a later call shows the generic dialog.
                4 -> {
                    val keywords = keywords
                    when {
                        keywords.isNullOrEmpty() -> if (!deferred) {
                            deferred = true
                            return
                        }
                        else -> {
                            KeywordsPromptDialog().apply { arguments = Bundle().apply { putString("keywords", keywords) } }.showInDialogQueue(activity)
                            return
                        }
                    }
                    SystemNotificationDialog().showInDialogQueue(activity)
                }
                // Queues the local-news prompt sheet with a fresh callback.
                5 -> {
                    val sheetQueue = activity.getSystemService("com.opera.android.ui.SHEET_QUEUE_SERVICE") as ItemAdapter
                    val config = DialogConfig(LayoutIds.notification_prompt_popup_local_news, BottomSheetPromptCallback(), false)
                    sheetQueue.enqueue(config)
                }
                else -> SystemNotificationDialog().showInDialogQueue(activity)
            }
        }
    }

    /**
     * Handles the app-ready event once: it unregisters itself, sets ready and starts the flow only
     * if feedConfig is already set. Otherwise the lifecycle observer tries again on the next
     * resume.
     */
    inner class PromptEventListener {
        @Subscribe
        fun onAppReady(event: AppReadyEvent) {
            val current = listener
            if (current != null) {
                EventDispatcher2.unregister(current)
                listener = null
            }

            ready = true
            if (feedConfig != null) {
                scheduleResumePrompt()
            }
        }
    }
}
