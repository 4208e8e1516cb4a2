/*
 * Receives Firebase Cloud Messaging pushes and routes them by sender. Every message first
 * schedules idle work and is broadcast through EventDispatcher2. News-server messages then become
 * a notification intent when news notifications are enabled, AppsFlyer messages only raise an
 * event, and any other sender is reported using describeMessage. The PushNotificationManager is
 * only fetched when the intent is not handed to PushNotificationService.
 */
package com.opera.android.firebase

import com.opera.android.EventDispatcher2

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.opera.android.App
import com.opera.android.Lazy
import com.opera.android.gcm.PushNotificationService
import unnamed.PayloadErrorReporter
import unnamed.PrefFile
import unnamed.PushDataReport
import unnamed.PushEvent
import unnamed.PushNotificationManager
import unnamed.PushPassThroughEvent
import unnamed.PushTokenSync
import unnamed.SetFactory
import unnamed.StartupTask2
import unnamed.ThreadUtils
import unnamed.AppSettings
import unnamed.ServiceStarter
import unnamed.NotificationBundles
import unnamed.NotificationHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

open class OperaFirebaseMessagingService : FirebaseMessagingService() {

    private val pushHelperLazy: Lazy<PushNotificationManager> = PushNotificationManagerLazy(this)

    override fun handleIntent(intent: Intent) {
        // Any RuntimeException from the base handling is swallowed, so it does not propagate out
        // of the service.
        try {
            super.handleIntent(intent)
        } catch (ignored: java.lang.RuntimeException) {
        }
    }

    override fun onCreate() {
        // App must be initialized before super.onCreate, and the token sync runs only after both.
        App.initialize(this)

        super.onCreate()

        PushTokenSync.initialize()
    }

    override fun onMessageReceived(msg: RemoteMessage) {
        super.onMessageReceived(msg)
        NotificationHelper.scheduleIdleWork(this)

        EventDispatcher2.dispatch(PushEvent(PushEvent.Type.FIREBASE_MSG_RECEIVED))

        val senderId = msg.senderId
        // The pass-through event carries the raw data map as text, with the sender prefixed by
        // fcm:, for every sender.
        val opPush = PushPassThroughEvent(msg.getData().toString(), "fcm:" + msg.from)
        EventDispatcher2.dispatch(opPush)

        // A null or unmatched senderId falls through to the unknown-sender report at the end.
        if (getString(FirebaseSenders.Sender.NEWS_SERVER.resId) == senderId) {
            EventDispatcher2.dispatch(PushEvent(PushEvent.Type.NEWSFEED_PUSH_RECEIVED))

            if (AppSettings.getInstance().isNewsNotificationsEnabled()) {
                val data = msg.getData()
                val featureKey = data["feature_key"]
                // Shake-and-win payloads go to their own manager and produce no notification here.
                if ("shake_win" == featureKey) {
                    val shakeManager = App.entryPoint().shakeWinManager()
                    shakeManager.handlePushMessage(msg)
                    return
                }

                val extras = Bundle()
                for ((key, value) in data) {
                    extras.putString(key, value)
                }
                val bundle = NotificationBundles.buildNotificationExtras(extras)
                // When the built extras are empty, the raw payload is reported on the main thread
                // and no notification is made.
                if (bundle.isEmpty) {
                    val payload = data.toString()
                    ThreadUtils.runOnMainThread(PayloadErrorReporter(PrefFile.FCM_NEWS, SetFactory.toName(1), payload))
                    return
                }
                bundle.putInt("origin", 1)
                val intent = PushNotificationManager.buildIntent(App.appContext!!, "com.opera.android.gcm.NEW_PUSH_NOTIFICATION", null, bundle)
                var started = false
                // Below Android O the intent goes to PushNotificationService. On O and later, or
                // if starting that service throws, started stays false and the manager handles the
                // intent in this process.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    try {
                        ServiceStarter.startService(this, PushNotificationService::class.java, 2147483642, intent)
                        started = true
                    } catch (ignored: java.lang.RuntimeException) {
                    }
                }
                if (!started) {
                    val pushHelper = pushHelperLazy.get()
                    pushHelper.handleAction(intent)
                }
            } else {
                PushDataReport.report("receive fcm push for push disabled users", describeMessage(msg))
            }
        } else if (getString(FirebaseSenders.Sender.APPSFLYER.resId) == senderId) {
            EventDispatcher2.dispatch(PushEvent(PushEvent.Type.APPSFLYER_PUSH_RECEIVED))
        } else {
            PushDataReport.report("unknown firebase push from [$senderId] received", describeMessage(msg))
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        ThreadUtils.postToMainThread(StartupTask2(1))
    }

    companion object {
        private const val NO_FLAGS = 0

        @JvmStatic
        fun describeMessage(msg: RemoteMessage): String {
            val locale = Locale.US
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return java.lang.String.format(locale,
                "sender_id=%s, from=%s, sent_time=%s (%s), msg_type=%s, " +
                        "msg_id=%s, data=%s", msg.senderId, msg.from, msg.sentTime, dateFormat.format(
                    Date(msg.sentTime)),
                msg.messageType, msg.messageId, msg.getData())
        }
    }

    private inner class PushNotificationManagerLazy(private val context: Context) : Lazy<PushNotificationManager>() {
        /**
         * Builds a new PushNotificationManager bound to this service.
         */
        override fun create(): PushNotificationManager {
            return PushNotificationManager(context)
        }
    }
}
