package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.applovin.impl.e8
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.MaxAd
import com.facebook.appevents.k
import com.opera.android.App
import com.opera.android.EventDispatcher2
import com.opera.android.hms.OperaHmsMessageService
import com.opera.android.http.RequestQueueImpl
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several unrelated tasks chosen by kind. target and argument are cast per branch, so
 * a pair that doesn't match the kind throws ClassCastException.
 */
class SwitchRunnable2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
    when (kind) {
        0 -> {
            val r = target as ApsAsyncUtil.ApsReturnRunnable
            val l = argument as ApsAsyncUtil.ApsExecutionListener
            ApsAsyncUtil.b(r, l)
            return
        }
        1 -> {
            val e = target as ErrorListener
            val errors = argument as ArrayList<*>
            e.onErrors(errors)
            return
        }
        2 -> {
            val b = target as MaxFullscreenAdImpl.b
            val ad = argument as MaxAd
            MaxFullscreenAdImpl.b.f(b, ad)
            return
        }
        3 -> {
            val tok = target as String
            val analytics = PushTokenEvent(tok)
            EventDispatcher2.post(analytics)
            val loader = App.httpClient()
            // The page loader is cast to RequestQueueImpl, so any other loader type throws after
            // the token event has already been posted.
            val request = PushRegistrationRequest(PushRegistrationRequest.Type.TOKEN, tok, argument as RequestCallback)
            (loader as RequestQueueImpl).enqueue(request)
            return
        }
        4 -> {
            val callback = target as NativePushJob.RemotePushCallback
            val notifications = argument as List<PushNotification>
            // Every notification is prepared before the whole batch is saved. The follow-up
            // dispatch then runs on the main thread.
            for (n in notifications) {
                PushNotifications.prepare(n)
            }
            callback.nativePushJob.notificationStore.save(notifications)
            ThreadUtils.postToMainThread(DispatchRunnable(callback, 8))
            return
        }
        5 -> {
            val service = target as OperaHmsMessageService
            val intent = argument as Intent
            (service.handlerLazy.get() as PushMessageHandler).handleAction(intent)
            return
        }
        6 -> {
            // Handles the server's answer to a report of completed activities.
            val operatingActivitiesManager = target as OperatingActivitiesManager.ReportCallback
            val json = argument as JSONObject
            val outer = operatingActivitiesManager.outer
            // syncing is cleared before any early return, so a non-zero status or malformed JSON
            // still allows a later sync. Those returns leave pendingReports untouched.
            outer.syncing = false
            val data: JSONObject?
            try {
                if (json.getInt("status") != 0) return
                data = json.optJSONObject("data")
            } catch (ex: JSONException) {
                return
            }
            val cr = outer
            if (data != null) {
                try {
                    val id = data.optString("id")
                    val prompt = data.optString("prompt")
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(prompt)) {
                        val settings = cr.settings
                        if (settings != null && settings.session != null && App.cookieManager(PrefFile.OPERATING_ACTIVITIES).getBoolean("task_completed_prompt_enabled", true)) {
                            // 0 means no task id matched, and then no prompt event is posted.
                            var taskType = 0
                            for (i in TaskJsonCodec.values(6)) {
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
            // Only the reports carried by this callback are dropped. Anything queued meanwhile
            // triggers another send.
            cr.pendingReports.removeAll(operatingActivitiesManager.reports)
            if (!cr.pendingReports.isEmpty()) {
                cr.sendReports()
            }
            return
        }
        7 -> {
            val d = target as EventDispatcher
            val event = argument as PopupRequest
            // The empty block only waits until no other thread holds the event's monitor, then the
            // request is removed.
            synchronized(event) {
            }
            val listener = d.listener
            val popup = listener.outer.popupQueue
            popup.remove(event)
            listener.outer.currentRequest = null
            return
        }
        8 -> {
            val callback = target as x5e
            val config = argument as p8b
            val currentState = callback.a.a
            if (currentState !is t0.b) {
                val cacheConfig = callback.d.getForegroundInfoAsync()
                config.k(cacheConfig)
            } else {
                config.cancel(true)
            }
            return
        }
        9 -> {
            // Records which SDK kits are on the classpath and logs when that set changes.
            val context = target as Context
            val fbEventsLogger = argument as k
            val parameters = Bundle()
            val includedClasses = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService")
            val parameterNames = arrayOf("core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included")
            // Bit i is set when class i loads. For example, only Core and Login present gives 0b11
            // = 3.
            var bitmask = 0
            var i = 0
            while (true) {
                val value = i + 1
                val className = includedClasses[i]
                val key = parameterNames[i]
                try {
                    Class.forName(className)
                    parameters.putInt(key, 1)
                    bitmask = bitmask or (1 shl i)
                } catch (ignored: ClassNotFoundException) {
                }
                // value exceeds 10 only after index 10, the last of the 11 entries, so every class
                // is probed before this check.
                if (value > 10) {
                    val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    val oldBitmask = 0
                    // Logs only when the set differs from the stored one. Because the default is
                    // 0, a first run with no kits found logs nothing.
                    if (sharedPreferences.getInt("kitsBitmask", oldBitmask) != bitmask) {
                        sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                        fbEventsLogger.f(parameters, "fb_sdk_initialize")
                    }
                    return
                }
                i = value
            }
        }
        else -> {
            // Every kind other than 0 to 9 takes this branch.
            e8.d(target as WebView, argument as String)
            return
        }
    }

    }
}
