/*
 * Dispatches on kind to unrelated tasks, casting target and argument per branch: running an
 * ApsAsyncUtil step, forwarding errors to a listener, registering a push token, storing native
 * push notifications, passing an HMS intent to a handler, processing a reply to an activity
 * report, signalling disabled video, and recording which SDK kits are present. Kinds 2 and 8, and
 * any other value, do nothing.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.facebook.appevents.InternalAppEventsLogger
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.hms.OperaHmsMessageService
import com.opera.android.http.RequestQueueImpl
import org.json.JSONException
import org.json.JSONObject

class SwitchRunnable2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
    when (kind) {
        0 -> {
            val runnable = target as ApsAsyncUtil.ApsReturnRunnable
            val listener = argument as ApsAsyncUtil.ApsExecutionListener
            ApsAsyncUtil.b(runnable, listener)
            return
        }
        1 -> {
            val listener = target as ErrorListener2
            val errors = argument as ArrayList<*>
            listener.onErrors(errors)
            return
        }
        3 -> {
            val token = target as String
            val analytics = PushTokenEvent(token)
            EventBus.post(analytics)
            // The token is posted as a PushTokenEvent before the TOKEN registration request, which
            // reports to the RequestCallback passed as argument, is queued on the page loader.
            val loader = App.pageLoader()
            val request = PushRegistrationRequest(PushRegistrationRequest.Type.TOKEN, token, argument as RequestCallback)
            (loader as RequestQueueImpl).enqueue(request)
            return
        }
        4 -> {
            val callback = target as NativePushJob.RemotePushCallback
            val notifications = argument as List<PushNotification>
            // Every notification is prepared before the list is saved, and the callback's
            // follow-up is posted to the main thread only after the save.
            for (notification in notifications) {
                PushNotifications.prepare(notification)
            }
            callback.nativePushJob.storage.save(notifications)
            ThreadUtils.postToMainThread(DispatchRunnable13(callback, 8))
            return
        }
        5 -> {
            val service = target as OperaHmsMessageService
            val intent = argument as Intent
            service.handlerLazy.get().handleAction(intent)
            return
        }
        6 -> {
            // Handles the server's answer to a report of completed activities.
            val reportCallback = target as OperatingActivitiesManager.ReportCallback
            val json = argument as JSONObject
            val outer = reportCallback.outer
            // Cleared first, so every reply, even a failed or malformed one, ends the current
            // sync.
            outer.syncing = false
            val data: JSONObject?
            try {
                // A non-zero status, or a missing status that throws, returns before the sent
                // reports are removed, so they stay pending.
                if (json.getInt("status") != 0) return
                data = json.optJSONObject("data")
            } catch (ex: JSONException) {
                return
            }
            val manager = outer
            // Without a data object no prompt is shown, but the reports are still removed.
            if (data != null) {
                try {
                    val id = data.optString("id")
                    val prompt = data.optString("prompt")
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(prompt)) {
                        val settings = manager.settings
                        // A prompt needs settings with a token and the
                        // task_completed_prompt_enabled preference, which counts as on when unset.
                        if (settings != null && settings.token != null && App.cookieManager(PrefFile.OPERATING_ACTIVITIES).getBoolean("task_completed_prompt_enabled", true)) {
                            var taskType = 0
                            // taskType takes the first value whose ChannelNames key equals id; 0
                            // means no match and no event.
                            for (i in EnumSupport.values(6)) {
                                if (id == ChannelNames.getKey(i)) {
                                    taskType = i
                                    break
                                }
                            }
                            if (taskType != 0) {
                                EventDispatcher2.post(TaskCompletedPromptEvent(taskType, prompt))
                            }
                        }
                    }
                } catch (ex: JSONException) {
                    return
                }
            }
            // Only the reports this callback carried are removed; any left over are sent again
            // right away.
            manager.pendingReports.removeAll(reportCallback.reports)
            if (!manager.pendingReports.isEmpty()) {
                manager.sendReports()
            }
            return
        }
        7 -> {
            val dispatcher = target as EventDispatcher
            val counters = argument as androidx.media3.exoplayer.DecoderCounters
            // The empty block only waits until no other thread holds the counters' monitor, then
            // the listener hears that the video renderer was disabled.
            synchronized(counters) {
            }
            // The safe call skips notification when no listener is set.
            dispatcher.listener?.onVideoDisabled(counters)
            return
        }
        9 -> {
            // Records which SDK kits are on the classpath and logs when that set changes.
            val context = target as Context
            val fbEventsLogger = argument as InternalAppEventsLogger
            val parameters = Bundle()
            val includedClasses = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
            val parameterNames = arrayOf("core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included")
            // Bit i and the key at parameterNames[i] record whether includedClasses[i] loaded; if
            // only the first two load, the mask is 3.
            var bitmask = 0
            var i = 0
            // Covers indices 0 to 10: after index 10, value becomes 11 and the stored mask is
            // compared before returning.
            while (true) {
                val value = i + 1
                val className = includedClasses[i]
                val key = parameterNames[i]
                try {
                    // A missing class leaves its key absent and its bit 0.
                    Class.forName(className)
                    parameters.putInt(key, 1)
                    bitmask = bitmask or (1 shl i)
                } catch (ignored: ClassNotFoundException) {
                }
                if (value > 10) {
                    val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                    val oldBitmask = 0
                    // The stored mask defaults to 0, so a first run logs only if some kit loaded.
                    if (sharedPreferences.getInt("kitsBitmask", oldBitmask) != bitmask) {
                        // Saved asynchronously by apply; the event carries the Bundle of included
                        // kits.
                        sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                        fbEventsLogger.logEventImplicitly("fb_sdk_initialize", parameters)
                    }
                    return
                }
                i = value
            }
        }
    }

    }
}
