package com.opera.shakewin

import unnamed.IndexedAction
import unnamed.InstanceHolder
import unnamed.ManagerCallback
import unnamed.NonFatalReporter
import unnamed.NotificationDataHelper
import unnamed.ShakeWinAuthBridge
import unnamed.ShakeWinEventLogger
import unnamed.ShakeWinLoginHandler
import unnamed.ShakeWinNotificationHandler
import unnamed.ShakeWinReportHandler
import unnamed.ShakeWinReporter
import unnamed.ShakeWinShareHandler
import unnamed.ShakeWinUrlOpener

/** What the host app hands the Shake & Win module: its callbacks, reporters, settings and sign-in state. */
class ShakeWinDelegate(
    val notificationsChanged: ManagerCallback,
    val urlOpener: ShakeWinUrlOpener,
    val reporter: ShakeWinReporter,
    val loginHandler: ShakeWinLoginHandler,
    val notificationsEnabled: IndexedAction,
    val shareHandler: ShakeWinShareHandler,
    val nonFatalReporter: NonFatalReporter,
    val authBridge: ShakeWinAuthBridge,
    val systemNotificationsEnabled: IndexedAction,
    val settings: InstanceHolder.Delegate,
    val appSignIn: ShakeWin.AppSignIn,
    val notificationDataHelper: NotificationDataHelper,
    val notificationHandler: ShakeWinNotificationHandler,
    val reportHandler: ShakeWinReportHandler,
    val eventLogger: ShakeWinEventLogger,
)
